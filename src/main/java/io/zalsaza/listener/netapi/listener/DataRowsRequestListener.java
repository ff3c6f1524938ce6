/*
 * Adapts a response carrying a DataRowInfo into a list of aClass objects for a listener that
 * expects List<T>. A null entity or null rows reach the wrapped listener as onResponse(null), and
 * failures pass through unchanged.
 */
package io.zalsaza.listener.netapi.listener;

import io.zalsaza.listener.netapi.bean.DataRowInfo;
import io.zalsaza.listener.netapi.tools.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对返回数据为list的进行预处理
 *
 */

public class DataRowsRequestListener<T> implements OnRequestListener<DataRowInfo> {

    Class<T> aClass;
    OnRequestListener<List<T>> listener;
    public DataRowsRequestListener(Class<T> aClass,OnRequestListener<List<T>> listener) {
        this.aClass = aClass;
        this.listener = listener;
    }

    @Override
    public void onResponse(DataRowInfo entity) {
        if (entity==null){
            listener.onResponse(null);
            return;
        }
        List<T> list=new ArrayList<>();
        Object rows = entity.getRows();
        if (rows==null){
            listener.onResponse(null);
        }else {
           // The rows object is written back to JSON and parsed again as a list of aClass, so rows
           // of any runtime shape become typed entities.
           String jsonStr = GsonHelper.object2JsonStr(rows);
            List<T> ts = GsonHelper.convertEntities(jsonStr.toString(), aClass);
            listener.onResponse(ts);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errCode) {
        listener.onFailure(errorMsg,errCode);
    }
}
