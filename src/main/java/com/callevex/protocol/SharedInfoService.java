package com.callevex.protocol;

import android.content.Context;

import com.xy.utils.SpUtils;

/**
 * Stores the user's privacy choice, so that it lasts across starts.
 */
public class SharedInfoService {
    private static final SharedInfoService instance = new SharedInfoService();
    private Context context;

    /**
     * Every call replaces the context, so the latest caller's is used.
     */
    public static SharedInfoService getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    public void setIsAgreeProtocl(boolean agree) {
        SpUtils.put(context, "isAgreeProtocl", agree);
    }
}
