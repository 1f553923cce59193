/*
 * Callback interface whose single method receives a JSONObject response.
 */
package com.dorrira.MyDroidLib.network;

import org.json.JSONObject;

/**
 * @Description: callback
 */
public interface JsonResponse {

    void onResponse(JSONObject response);
}
