/*
 * Central table of constants shared by the app's networking and storage code. It holds relative
 * server paths for each backend action, a page size, key names and key prefixes, and credential
 * strings for the API, WeChat and QQ. Paths hold no host; PicUploader, for one, joins
 * ApiQuery.serverUrl() with uploadPicturePath to form its request URL. Every member is static, so
 * the class is used without creating an instance.
 */
package com.iu.config;

/**
 * Only uploadPicturePath, defaultPageSize, firstRunKey and autoLoginKey are final. Every other
 * field is a mutable static, so any class may reassign it at runtime and all later readers in the
 * process see the new value. The four final fields are compile-time constants that Java copies
 * into the classes using them, so changing one means rebuilding those classes as well.
 */
public class ApiPaths {
	/**
	 * The same literal is passed to owner.notifyListeners in UploadResultHandler, so change both together.
	 */
	public static final String uploadPicturePath = "/Home/UploadFile/uploadPicture";

	/**
	 * A final int of 15, so every user of it gets the same page length. A different size needs a
	 * source change here rather than an assignment.
	 */
	public static final int defaultPageSize = 15;

	/**
	 * These two hold key names, not the stored flags themselves. Code that writes a flag and code
	 * that reads it must use the same constant for the names to match.
	 */
	public static final String firstRunKey = "APP_FIRST_RUN";
	public static final String autoLoginKey = "SHOULD_AUTO_LOGIN";
	
	/**
	 * Every path in this class has the same /Home/<controller>/<action> shape. The controller
	 * segment names the area (student, class, message, group and so on) and the action names the
	 * operation.
	 */
	public static String homePageBannerPath = "/Home/IUMessageBusiness/getHomePageBanner";
	
	// 获取学校得学院部门
	public static String academyListPath = "/Home/IUSchoolList/getAcademy";
	
	// 获取学校是否需要强制认证
	public static String univsCheckoutCheckPath = "/Home/IUNewStudentUser/isUnivsNeedCheckout";
	
	// 获取教务帐号COOKIE
	public static String esCookieCaptchaPath = "/Home/IUNewStudentUser/getESCookieAndCheckcodePicture";
	
	// 校验教务帐号
	public static String esMessagePath = "/Home/IUNewStudentUser/getESMessage";
	
	// 用户认证
	public static String esCheckPath = "/Home/IUStudentBusiness/ESCheck";
	
	// 教务注册
	public static String esRegisterPath = "/Home/IUNewStudentUser/ESRegister";

	// 注册 
	public static String registerPath = "/Home/IUNewStudentUser/register";

	// 登录
	public static String loginPath = "/Home/IUNewStudentUser/login";

	// 获取自己个人主页信息
	public static String accountHomePagePath = "/Home/IUStudentBusiness/getAccountHomePageMesg";

	// 获取个人信息
	public static String accountMessagePath = "/Home/IUStudentBusiness/getAccountMesg";

	// 退出
	public static String logoutPath = "/Home/IUStudentBusiness/logout";

	// 修改学生个人信息
	public static String modifyInfoPath = "/Home/IUStudentBusiness/modifyInfo";

	// 上传头像
	public static String uploadStudentIconPath = "/Home/IUStudentBusiness/uploadIcon";

	// 发表消息
	public static String publishMessagePath = "/Home/IUStudentBusiness/publishMessage";

	// 关注用户
	public static String followUserPath = "/Home/IUStudentBusiness/followUser";

	// 取消关注用户
	public static String unfollowUserPath = "/Home/IUStudentBusiness/dontFollowUser";

	// 获取我的关注对象列表
	public static String myFollowerListPath = "/Home/IUStudentBusiness/getMyFollowerList";

	// 获取对方的关注对象列表
	public static String someoneFollowerListPath = "/Home/IUStudentBusiness/getSomeoneFollowerList";

	// 获取某人的粉丝列表
	public static String userFollowersPath = "/Home/IUStudentBusiness/getUserFollowers";

	// 获取社团用户的粉丝
	public static String clubFollowersPath = "/Home/IUStudentBusiness/getClubFollowers";

	// 开始创建班级
	public static String createClassPath = "/Home/IUClassBusiness/createClass";

	// 加入班级
	public static String joinClassPath = "/Home/IUClassBusiness/joinClass";

	// 离开班级
	public static String leaveClassPath = "/Home/IUClassBusiness/leaveClass";

	// 解散班级
	public static String disbandClassPath = "/Home/IUClassBusiness/disbandClass";

	// 获取班级成员
	public static String classMembersPath = "/Home/IUClassBusiness/getClassMembers";

	// 获取班级信息
	public static String classMessagePath = "/Home/IUClassBusiness/getClassMesg";

	// 根据所在学院获取班级列表
	public static String academyClassesPath = "/Home/IUClassBusiness/getClassesBasedOnMyAcademyInfo";

	// 修改班级信息
	public static String modifyClassMessagePath = "/Home/IUClassBusiness/modifyClassMesg";

	// 上传班级头像
	public static String uploadClassIconPath = "/Home/IUClassBusiness/uploadIcon";

	// 获取我的班级的消息
	public static String myClassMessagesPath = "/Home/IUClassBusiness/getMessagesOfMyClass";

	// 提交意见反馈
	public static String feedbackPath = "/Home/IUFeedback/feedback";

	// 发送私信
	public static String sendPrivateLetterPath = "/Home/IUPrivateLetter/sendPrivateLetter";

	// 给消息的所有follower发私信
	public static String sendLetterToFollowersPath = "/Home/IUPrivateLetter/sendPrivateLetterToAllMessageFollowers";

	// 获取私信
	public static String privateLettersPath = "/Home/IUPrivateLetter/getLetters";

	// 检查是否有新的私信
	public static String hasNewLetterPath = "/Home/IUPrivateLetter/hasNewPrivateLetter";

	// 获取系统消息列表
	public static String systemNewsPath = "/Home/IUSystemNews/getSystemNews";

	// 检查是否有新的系统消息
	public static String checkSystemNewsPath = "/Home/IUSystemNews/checkNewSystemNews";

	// 关注消息 / 取消关注消息
	public static String followMessagePath = "/Home/IUMessageBusiness/followMessage";
	/**
	 * Reverses followMessagePath on the same controller; the comment above covers both fields.
	 */
	public static String unfollowMessagePath = "/Home/IUMessageBusiness/dontFollowMessage";

	// 删除消息
	public static String deleteMessagePath = "/Home/IUMessageBusiness/deleteMessage";

	// 转发消息
	public static String forwardMessagePath = "/Home/IUMessageBusiness/forwardMessage";

	// 发布班级公告
	public static String publishClassAnnouncementPath = "/Home/IUMessageBusiness/publishClassAnn";

	// 发布班级作业的接口
	public static String publishClassHomeworkPath = "/Home/IUMessageBusiness/publishClassHomework";

	// 提交作业答案
	public static String addHomeworkAnswerPath = "/Home/IUMessageBusiness/addHomeworkAnswer";

	// 查看作业答案
	public static String homeworkAnswersPath = "/Home/IUMessageBusiness/getHomeworkAnswers";

	// 查看消息的完整内容
	public static String messageFullContentPath = "/Home/IUMessageBusiness/getMessageFullContent";

	// 获取完整消息
	public static String fullMessagePath = "/Home/IUMessageBusiness/getFullMessage";

	// 报名的接口
	public static String signUpPath = "/Home/IUMessageBusiness/signUp";

	// 获取简短消息
	public static String shortMessagePath = "/Home/IUMessageBusiness/getShortMessage";

	// 获取首页消息
	public static String homePageMessagePath = "/Home/IUMessageBusiness/getHomePageMessage";

	// 获取某一类型的消息
	public static String messageByTypePath = "/Home/IUMessageBusiness/getMessageByType";

	// 获取学生的消息列表
	public static String studentMessagesPath = "/Home/IUMessageBusiness/getMessageOfStudent";
	
	// 获取学校的消息
	public static String schoolMessagesPath = "/Home/IUMessageBusiness/getMessageOfSchool";

	// 获取学院的消息
	public static String academyMessagesPath = "/Home/IUMessageBusiness/getMessageOfAcademy";

	// 获取我关注的用户的消息
	public static String followedUserMessagesPath = "/Home/IUMessageBusiness/getMessageOfMyFollowedUser";

	// 获取我关注的学校和学生的消息
	public static String followedSchoolStudentMessagesPath = "/Home/IUMessageBusiness/getMessageOfMyFollowedSchoolAndStudentUser";

	// 获取我关注的学生的消息
	public static String followedStudentMessagesPath = "/Home/IUMessageBusiness/getMessageOfMyFollowedStudentUser";

	// 获取我关注的社团的消息
	public static String followedClubMessagesPath = "/Home/IUMessageBusiness/getMessageOfMyFollowedClubUser";
	
	// 获取我的班级的消息
	public static String classMessagesPath = "/Home/IUMessageBusiness/getMessageOfMyClass";
	
	// 获取某个人的消息
	public static String someoneMessagesPath = "/Home/IUMessageBusiness/getMessageOfSomeone";
	
	// 按条件获取消息
	public static String conditionMessagesPath = "/Home/IUMessageBusiness/getMessageBaseOnCondition";

	// 收藏消息
	public static String markMessagePath = "/Home/IUMessageBusiness/markMessage";

	// 取消收藏
	public static String unmarkMessagePath = "/Home/IUMessageBusiness/dontMarkMessage";
	
	// 获取我收藏的消息
	public static String myMarkedMessagesPath = "/Home/IUMessageBusiness/getMyMarkMessage";

	// 评论
	public static String makeCommentPath = "/Home/IUMessageBusiness/makeComment";

	// 引用
	public static String makeQuotePath = "/Home/IUMessageBusiness/makeCommonQuote";
	
	// 获取所有评论和引用
	public static String commentsPath = "/Home/IUMessageBusiness/getComments";

	// 举报
	public static String makeReportPath = "/Home/IUMessageBusiness/makeReport";

	// 赞消息
	public static String likeMessagePath = "/Home/IUMessageBusiness/likeMessage";

	// 取消赞消息
	public static String unlikeMessagePath = "/Home/IUMessageBusiness/dontLikeMessage";

	// 创建待办
	public static String addToDoListPath = "/Home/IUMessageBusiness/addToDoList";

	// 删除待办
	public static String deleteToDoItemPath = "/Home/IUMessageBusiness/deleteToDoListItem";

	// 修改提醒时间
	public static String changeRemindTimePath = "/Home/IUMessageBusiness/changeRemindTime";

	// 获取待办列表
	public static String toDoListPath = "/Home/IUMessageBusiness/getToDoList";

	// 获取所有未完成的待办
	public static String notDoneListPath = "/Home/IUMessageBusiness/getAllNotDoneList";

	// 获取跟自己相关的评论和引用
	public static String commentsAndQuotesAboutMePath = "/Home/IUMessageBusiness/getCommentsAndQuotesAboutMe";

	// 检查是否有新的跟自己相关的评论和引用
	public static String checkNewCommentsAboutMePath = "/Home/IUMessageBusiness/checkNewCommentsAndQuotesAboutMe";
	
	// 获取小组信息
	public static String groupInfoPath = "/Home/IUGroupBusiness/getGroupInfo";

	// 创建小组
	public static String createGroupPath = "/Home/IUGroupBusiness/createGroup";

	// 加入小组
	public static String joinGroupPath = "/Home/IUGroupBusiness/joinGroup";

	// 离开小组
	public static String leaveGroupPath = "/Home/IUGroupBusiness/leaveGroup";

	// 获取我的小组列表
	public static String myGroupsPath = "/Home/IUGroupBusiness/getMyGroups";

	// 按学校获取小组列表
	public static String univsGroupListPath = "/Home/IUGroupBusiness/getGroupListByUnivs";

	// 获取小组的内容列表
	public static String groupMessagePath = "/Home/IUGroupBusiness/getGroupMessage";

	// 小组成员列表
	public static String groupMembersPath = "/Home/IUGroupBusiness/getGroupMembers";
	
	// 批量获取小组成员
	public static String groupMembersBatchPath = "/Home/IUGroupBusiness/getGroupMembersAtATime";

	// 发布小组消息
	public static String publishGroupMessagePath = "/Home/IUGroupBusiness/publishGroupMessage";

	// 获取所有标签
	public static String allLabelsPath = "/Home/IULabel/getAllLabel";

	// 获取学生标签
	public static String studentLabelsPath = "/Home/IULabel/getStudentLabel";

	// 获取消息的关注者
	public static String messageFollowersPath = "/Home/IUMessageBusiness/getMessageFollowers";

	// 按数量获取消息最近的关注者
	public static String lastMessageFollowersPath = "/Home/IUMessageBusiness/getLastMessageFollowersByCount";

	// 搜索用户
	public static String searchUserPath = "/Home/IUStudentBusiness/searchUser";
	
	// 获取默认的班级消息Id
	public static String defaultClassMessageIdPath = "/Home/IUClassBusiness/getDefaultClassMessageId";
	
	// 删除评论
	public static String deleteCommentPath = "/Home/IUMessageBusiness/deleteComment";
	
	// 删除评论引用
	public static String deleteCommentQuotePath = "/Home/IUMessageBusiness/deleteCommentQuote";
	
	/**
	 * The WeChat id and secret are kept apart from the QQ pair and the API pair further down. As
	 * mutable statics they can be assigned at startup instead of edited here.
	 */
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";
	
	public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET"; 
	
	/**
	 * QQ identifier and key, grouped like the WeChat pair above.
	 */
	public static String qqAppId = "YOUR_QQ_APP_ID";
	
	public static String qqAppKey = "YOUR_QQ_APP_KEY";

	/**
	 * Names a stored entry for the last known app version; the value is a key, not a version
	 * number.
	 */
	public static String lastVersionKey = "LAST_VERSION";
	public static String lastVersionCheckKey = "LAST_VERSION";
	/**
	 * A prefix rather than a full key. Its trailing underscore keeps the text appended to it
	 * separate from the prefix.
	 */
	public static String justRegisteredPrefix = "JUST_REGISTER_";
	
	/**
	 * The stored text ("save_uid", "save_upd") is shorter than the field names. What counts is the
	 * string, so a field can be renamed freely, but editing a value makes entries written under
	 * the old text unreachable.
	 */
	public static String savedUidKey = "save_uid";
	public static String savedUpdateKey = "save_upd";
	/**
	 * uidKey and sidKey carry the bare strings "uid" and "sid". As mutable statics, a reassignment
	 * changes the key every later caller uses, not any data already stored.
	 */
	public static String uidKey = "uid";
	public static String sidKey = "sid";

	/**
	 * Credentials for the app's own API, distinct from the WeChat and QQ values above.
	 */
	public static String apiAppId = "YOUR_API_APP_ID"; 
	public static String apiAppSecret = "YOUR_API_APP_SECRET";

	/**
	 * Each smallest/biggest pair names two bounds kept per list, the lowest and the highest id
	 * reached. The two texts of a pair differ only in SMALLEST/BIGGEST, so keep that word when
	 * editing, or both bounds would share one key.
	 */
	public static String lastSmallestNewsIdPrefix = "LAST_SMALLEST_NEWS_ID_";
	public static String lastBiggestNewsIdPrefix = "LAST_BIGGEST_NEWS_ID_";
	
	/**
	 * The private-letter pair follows the news pair's pattern with its own distinct text.
	 */
	public static String lastSmallestPrivateLetterIdPrefix = "LAST_SMALLEST_PRIVATE_LETTER_ID_";
	public static String lastBiggestPrivateLetterIdPrefix = "LAST_BIGGEST_PRIVATE_LETTER_ID_";

	/**
	 * This pair bounds comments and quotes by creation time rather than by id, as its key text
	 * says.
	 */
	public static String lastSmallestCommentsQuotesTimePrefix = "LAST_SMALLEST_COMMENTS_AND_QUOTES_ABOUT_ME_CREATE_TIME_";
	public static String lastBiggestCommentsQuotesTimePrefix = "LAST_BIGGEST_COMMENTS_AND_QUOTES_ABOUT_ME_CREATE_TIME_";
}
