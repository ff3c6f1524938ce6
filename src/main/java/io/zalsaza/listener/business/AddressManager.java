/*
 * Parses the JSON string held in the static mAddress into a list of addresses on every call,
 * without caching the result.
 */
package io.zalsaza.listener.business;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.zalsaza.listener.netapi.bean.AddressInfos;

import java.util.ArrayList;

/**
 * 地址管理
 */
public class AddressManager {

    public static String mAddress;

    /**
     * Returns null when mAddress is null or empty, or when Gson fails to parse it.
     */
    public static ArrayList<AddressInfos> getAddress(){
        if(!TextUtils.isEmpty(mAddress)){
            try {
                AddresTemp temp = new Gson().fromJson(mAddress, AddresTemp.class);
                return temp.data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static class AddresTemp{
        public boolean success;
        public ArrayList<AddressInfos> data;
    }
}
