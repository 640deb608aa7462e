package com.iu.config;

import com.ZalteZa.d.c;
import com.external.b.b.d;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterUnivsHandler extends c<JSONObject>
{
    final AccountService owner;

    RegisterUnivsHandler(AccountService owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(String url, JSONObject json, d response)
    {
        owner.a(url, json, response);
        try
        {
            owner.b(url, json, response);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
