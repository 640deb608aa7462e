/*
 * Stores system announcements per local user in the IUSystemNews table and keeps two per-user
 * news-id markers in SharedPreferences. fromJson parses rows and tags each with its owner's uid.
 * replaceAll swaps a user's rows wholesale, and findByUid reads them back. The smallest-id and
 * biggest-id markers share saveInt and getInt2, which build the key from a prefix plus the uid.
 * NewsIdComparator orders lists with the highest id first.
 */
package com.iu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import com.iu.config.ApiPaths;
import com.iu.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUSystemNews")
public class SystemNews extends Model
{
	@Column(name = "news_id")
	public int newsId;
	@Column(name = "receiver_id")
	public String receiverId;
	@Column(name = "content")
	public String content;
	@Column(name = "create_time")
	public String createTime;
	@Column(name = "local_uid")
	public String localUid;
	
	public static SystemNews fromJson(String uid, JSONObject json) throws JSONException
	{
		SystemNews news = new SystemNews();
		
		news.localUid = uid;
		// The opt getters never throw: a missing news_id gives 0 and missing strings give empty
		// strings.
		news.newsId = json.optInt("news_id");
		news.receiverId = json.optString("receiver_id");
		news.content = json.optString("content");
		news.createTime = json.optString("create_time");
		
		return news;
	}
	
	
	public static ArrayList<SystemNews> findByUid(String uid)
	{
		ArrayList<SystemNews> newsList = new ArrayList<SystemNews>();
		
		@SuppressWarnings("unchecked")
		ArrayList<SystemNews> query = (ArrayList<SystemNews>) new Select().from(SystemNews.class).where("local_uid = ?", uid).execute();
		
		// A null query result yields an empty list; otherwise the results are copied into a fresh
		// ArrayList.
		if (query != null)
		{
			for (SystemNews news : query)
			{
				newsList.add(news);
			}
		}
		
		return newsList;
	}
	
	public static void saveInt(Context context, String uid, int newsId, String keyPrefix) 
	{
	    SharedPreferences.Editor settings = PrefsUtil.getUserPrefs(context).edit();
	    // The key is the prefix followed by the uid, so each user keeps separate values, e.g. uid
	    // "42" is stored under the prefix plus "42".
	    settings.putInt(keyPrefix + uid, newsId);
	    settings.commit();
	}

	public static int getInt2(Context context, String uid, String keyPrefix) 
	{
	    SharedPreferences settings = PrefsUtil.getUserPrefs(context);
	    // Returns 0 when nothing was saved under that key.
	    return settings.getInt(keyPrefix + uid, 0);
	}
	
	public static void saveLastSmallestNewsId(Context context, String uid, int newsId2) 
	{
		saveInt(context, uid, newsId2, ApiPaths.lastSmallestNewsIdPrefix);
	}

	public static int getLastSmallestNewsId(Context context, String uid) 
	{
	    return getInt2(context, uid, ApiPaths.lastSmallestNewsIdPrefix);
	}
	
	public static void saveLastBiggestNewsId(Context context, String uid, int newsId2) 
	{
		saveInt(context, uid, newsId2, ApiPaths.lastBiggestNewsIdPrefix);
	}

	public static int getLastBiggestNewsId(Context context, String uid) 
	{
	    return getInt2(context, uid, ApiPaths.lastBiggestNewsIdPrefix);
	}
	
	/**
	 * 删除原数据中所有与uid匹配的公告，然后将传入的newsList插入数据表
	 */
	
	public static void replaceAll(String uid, ArrayList<SystemNews> newsList)
	{
		// Deletes first and then inserts, so an empty list leaves the user with no rows.
		new Delete().from(SystemNews.class).where("local_uid = ?", uid).execute();
		
		for (SystemNews news : newsList)
		{
			news.save();
		}
	}
	
	public static class NewsIdComparator implements Comparator<SystemNews>
	{
		@Override
		public int compare(SystemNews a, SystemNews b)
		{
			return compareByNewsIdDesc(a, b);
		}
		
		public int compareByNewsIdDesc(SystemNews a, SystemNews b)
		{
			// Descending by newsId: ids 5 and 3 give -1, so 5 sorts first; equal ids give 0.
			return (a.newsId > b.newsId ? -1 : (a.newsId == b.newsId ? 0 : 1));
		}
	}
}
