/*
 * Declares a single contract that builds an AdSlotConfig from a request context and a JSON object.
 */
package app.ads.model;

import common.RequestContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdConfigParser
 * 将 JSON 解析为 AdSlotConfig。
 */
public interface AdConfigParser {
    AdSlotConfig parse(RequestContext request, JSONObject json) throws JSONException;
}
