/*
 * Dispatches named calls to Java handlers. addJavaMethod registers a handler by name, replacing
 * any earlier one, and require looks the handler up, turns its JSON argument into a string map and
 * runs it.
 */
package com.velterio.ncov.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {
    public interface Function{
        void execute(Map<String, String> params);
    }

    private HashMap<String, Function> javaMethodMap = new HashMap<>();

    public void addJavaMethod(String name, Function function){
        javaMethodMap.put(name, function);
    }

    /**
     * Names with no handler are ignored. params must be a JSON object with a data member,
     * otherwise the JSONException is printed and the handler does not run. For example,
     * {"data":"x","callbackId":"7"} gives data=x and callbackId=7, and callbackId is left out when
     * absent.
     */
    public void require(String methodName,String params){
        Function function = javaMethodMap.get(methodName);
        if(function != null){
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(params);
                map.put("data", jsonObject.getString("data"));
                if(jsonObject.has("callbackId")){
                    map.put("callbackId", jsonObject.getString("callbackId"));
                }
                function.execute(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
