/*
 * Single shared wrapper over the SharedPreferences file "helper", opened with mode 0 (private).
 * init must receive a Context first; until then every setter does nothing and every getter returns
 * its default. The preferences and editor are static, so all callers share one editor, and each
 * setter puts one key and commits it right away.
 */
package io.zalsaza.listener.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: 管理需要保存到本地的数据  <br>
 */

public class SharedHandler {
    private static final String TAG = "SharedHandler";
    static SharedHandler sharedHandler;
    static SharedPreferences shared;
    /**
     * This one editor is reused by every write, so values staged through setPreValueNotCommit go
     * to disk with the next commit from any caller.
     */
    public static SharedPreferences.Editor editer;
    private Context mContext;

    /**
     * 单例
     */
    public static synchronized SharedHandler getShared() {
        // The lazy creation is guarded by the synchronized method, so concurrent first calls still
        // get one instance.
        if (sharedHandler == null) {
            sharedHandler = new SharedHandler();
        }
        return sharedHandler;
    }

    /**
     * 再手机上创建一个helper编辑文件
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        // Only the first init opens the file. Later calls replace the stored context and create a
        // fresh editor.
        if (shared == null) {
            shared = mContext.getSharedPreferences("helper", 0);
        }
        editer = shared.edit();
    }

    /**
     * 写入String
     */
    public void setValue(String key, String value) {
        if (shared != null) {
            editer.putString(key, value);
            // commit writes synchronously on the calling thread before returning.
            editer.commit();
        }
    }

    /**
     * 写入Long
     */
    public void setValue(String key, long value) {
        if (shared != null) {
            editer.putLong(key, value);
            editer.commit();
        }
    }

    /**
     * 删除其中的某个KEY
     */
    public void delKey(String strKey) {
        if (shared != null) {
            editer.remove(strKey);
            editer.commit();
        }
    }

    /**
     * 写入int类型
     */
    public void setValue(String key, int value) {
        if (shared != null) {
            editer.putInt(key, value);
            editer.commit();
        }
    }


    /**
     * 出入值但是不提交
     */
    public SharedPreferences.Editor setPreValueNotCommit(String strKey, int nValue) {
        if (shared != null) {
            editer.putInt(strKey, nValue);
        } else {
            // Opens the file lazily, using the context that init stored.
            shared = mContext.getSharedPreferences("helper", 0);
            editer = shared.edit();
            editer.putInt(strKey, nValue);
        }
        // The caller must commit or apply the returned editor; otherwise the value stays pending
        // until another setter commits.
        return editer;
    }

    public void setValue(String key, boolean value) {
        if (shared != null) {
            editer.putBoolean(key, value);
            editer.commit();
        }
    }

    /**
     * 返回string
     */
    public String getSharedPreKeyStr(String key) {
        // A missing key or no init gives "" here, while getValue(key) gives null.
        return (shared != null) ? shared.getString(key, "") : "";
    }

    public int getIntValue(String key) {
        return (shared != null) ? shared.getInt(key, 0) : 0;
    }

    public int getIntValue(String key, int defaultValue) {
        return (shared != null) ? shared.getInt(key, defaultValue) : defaultValue;
    }

    public long getLongValue(String key, long nowTiime) {
        // The second argument is only the fallback used when the key is absent or init has not
        // run.
        return (shared != null) ? shared.getLong(key, nowTiime) : nowTiime;
    }


    public boolean getBooleanValue(String key, boolean isTrue) {
        return (shared != null) ? shared.getBoolean(key, isTrue) : isTrue;
    }

    public String getValue(String key) {
        return (shared != null) ? shared.getString(key, null) : null;
    }

    public String getValue(String key, String value) {
        return (shared != null) ? shared.getString(key, value) : value;
    }

}
