/*
 * Turns JSON text from the server into model objects through a tree of static parsers, where each
 * parser builds one object and hands each nested part to the parser for that part. Nested objects
 * and array elements are passed down as JSON text via optString and parsed again by the child. A
 * missing or malformed child therefore only yields a default child, and its parent carries on.
 * Video and MQTT payloads descend from flow data to flow maps, map nodes, ports, validators and
 * operators, and also to flows, flow nodes and placements. onJsonTree descends into a recursive
 * view hierarchy and nested animation maps, while the push, summary, download-version and
 * tip-attribute parsers stand alone. No parser keeps state between calls; the only shared state
 * read is the static LocationPresenter.mPlatFrom, checked for null at each failure.
 */
package cn.com.zalrivik.norvarex.utils;

import android.text.TextUtils;

import cn.com.norvarex.common.http.base.ParseUrl;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.DownLoadVersion;
import cn.com.zalrivik.norvarex.constuct.DownLoadVersionNode;
import cn.com.zalrivik.norvarex.constuct.Flow;
import cn.com.zalrivik.norvarex.constuct.FlowData;
import cn.com.zalrivik.norvarex.constuct.FlowMap;
import cn.com.zalrivik.norvarex.constuct.FlowMapNode;
import cn.com.zalrivik.norvarex.constuct.FlowMapNodeLogicGates;
import cn.com.zalrivik.norvarex.constuct.FlowNode;
import cn.com.zalrivik.norvarex.constuct.FlowNodeLogicGates;
import cn.com.zalrivik.norvarex.constuct.Gradient;
import cn.com.zalrivik.norvarex.constuct.Operators;
import cn.com.zalrivik.norvarex.constuct.Placement;
import cn.com.zalrivik.norvarex.constuct.Point;
import cn.com.zalrivik.norvarex.constuct.PortIn;
import cn.com.zalrivik.norvarex.constuct.PortOut;
import cn.com.zalrivik.norvarex.constuct.PushBanner;
import cn.com.zalrivik.norvarex.constuct.PushData;
import cn.com.zalrivik.norvarex.constuct.PushIcon;
import cn.com.zalrivik.norvarex.constuct.PushImage;
import cn.com.zalrivik.norvarex.constuct.PushLink;
import cn.com.zalrivik.norvarex.constuct.PushMsg;
import cn.com.zalrivik.norvarex.constuct.Pushe;
import cn.com.zalrivik.norvarex.constuct.Summary;
import cn.com.zalrivik.norvarex.constuct.SummaryData;
import cn.com.zalrivik.norvarex.constuct.Validator;
import cn.com.zalrivik.norvarex.constuct.VideoData;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;
import cn.com.zalrivik.norvarex.views.AnchorPoint;
import cn.com.zalrivik.norvarex.views.AnimStruct;
import cn.com.zalrivik.norvarex.views.AnimStructData;
import cn.com.zalrivik.norvarex.views.AnimStructGroup;
import cn.com.zalrivik.norvarex.views.AnimStructType;
import cn.com.zalrivik.norvarex.views.AnimStructView;
import cn.com.zalrivik.norvarex.views.Tree;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static parsers that turn JSON text from the server into the model objects. Every parser returns
 * a usable object and never throws. Empty input or a parse failure gives back a freshly
 * constructed object, or one filled only up to the field that failed. Failures are written to
 * NorvarexLog and, when LocationPresenter.mPlatFrom is set, sent to its report channel. Callers
 * should check field values rather than expect an exception or null. The one exception is
 * onJsonGradient, which can return null.
 */
public class ParseUtil {
    /**
     * Tag passed with each exception to NorvarexLog and to the report channel; it is fixed when
     * the class loads and is used by every catch block below.
     */
    private static final String className = ParseUrl.class.getName();

    /**
     * Fills a FlowNode from one element of a flow's nodes array. String fields default to "" when
     * absent. triggerMap, nodeData, both port payloads and initedStyle are stored as raw
     * JSONObject, which is null when the key is missing or holds something other than an object.
     */
    public static FlowNode onJsonFlowNode(String json){
        FlowNode flowNode = new FlowNode();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                flowNode.set_id(jsonObject.optString("_id"));
                flowNode.setNodeId(jsonObject.optString("nodeId"));
                flowNode.setNodeType(jsonObject.optString("nodeType"));
                // keyframes is kept as text and not parsed here; if the value is an object,
                // optString returns its JSON string form.
                flowNode.setKeyframes(jsonObject.optString("keyframes"));
                flowNode.setTriggerMap(jsonObject.optJSONObject("triggerMap"));
                flowNode.setNodeData(jsonObject.optJSONObject("nodeData"));
                flowNode.setPortInPayload(jsonObject.optJSONObject("portInPayload"));
                flowNode.setPortOutPayload(jsonObject.optJSONObject("portOutPayload"));
                flowNode.setInitedStyle(jsonObject.optJSONObject("initedStyle"));
                // placement goes down as JSON text and is parsed again by onJsonFlowNodePlacement;
                // a missing key gives "" there, so the node still gets a fresh Placement and not
                // null.
                flowNode.setPlacement(onJsonFlowNodePlacement(jsonObject.optString("placement")));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return flowNode;
    }

    /**
     * Reads top and left as floats. optDouble yields NaN for a missing or non-numeric value, so
     * {"top":12} gives top 12.0 and left NaN rather than zero.
     */
    public static Placement onJsonFlowNodePlacement(String json){
        Placement placement = new Placement();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The double-to-float cast keeps NaN as NaN and can lose precision on very long
                // decimals.
                placement.setTop((float)jsonObject.optDouble("top"));
                placement.setLeft((float)jsonObject.optDouble("left"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return placement;
    }

    /**
     * Parses one entry of a map node's portIn array. The three flags go through optBoolean, which
     * gives false when the key is absent, so a port with no flags reads as all false.
     */
    public static PortIn onJsonFlowPortIn(String json){
        PortIn portIn = new PortIn();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                portIn.setPortId(jsonObject.optString("portId"));
                portIn.setPortType(jsonObject.optString("portType"));
                portIn.setBlurOutCanvas(jsonObject.optBoolean("blurOutCanvas"));
                portIn.setShowBackdrop(jsonObject.optBoolean("showBackdrop"));
                portIn.setTriggerLayerMode(jsonObject.optBoolean("triggerLayerMode"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return portIn;
    }

    /**
     * Reads one operator entry of a validator: field and payload as text, and the JSON key isObj
     * into setObj.
     */
    public static Operators onJsonOperators(String json){

        Operators operators = new Operators();
                if(!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        operators.setField(jsonObject.optString("field"));
                        // optBoolean gives false for a missing isObj, and it also accepts the
                        // strings "true" and "false".
                        operators.setObj(jsonObject.optBoolean("isObj"));
                        // payload stays a string even when the JSON holds an object or array
                        // there, because optString returns that value's JSON text.
                        operators.setPayload(jsonObject.optString("payload"));
                    }catch (Exception e){
                        NorvarexLog.e(className, e);
                        if(LocationPresenter.mPlatFrom != null){
                            LocationPresenter.mPlatFrom.getReport().report(className, e);
                        }
                    }
                }

        return operators;
    }

    /**
     * Builds a Validator from its field name and the operator list stored under the key
     * "validator". Each operator element is passed as JSON text to onJsonOperators, so a bad
     * element becomes a default Operators in its slot, and the list length matches the array
     * length.
     */
    public static Validator onJsonValidator(String json){
        Validator validator = new Validator();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                validator.setField(jsonObject.optString("field"));
                JSONArray jsonArray = jsonObject.optJSONArray("validator");
                // A missing, non-array or empty "validator" value still sets an empty list, so
                // once the text parses the operator list is set either way.
                if(jsonArray != null && jsonArray.length() > 0){
                    int length = jsonArray.length();
                    // Non-empty input gives a LinkedList and empty input gives an ArrayList, so
                    // indexed get on the result may walk the list.
                    List<Operators> operatorsList = new LinkedList<>();
                    for(int i = 0; i < length; i++){
                        operatorsList.add(onJsonOperators(jsonArray.optString(i)));
                    }
                    validator.setOperators(operatorsList);
                }else {
                    validator.setOperators(new ArrayList<Operators>());
                }
            }catch (Exception e){
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return validator;
    }

    /**
     * Parses an outgoing port: its link targets toPort, slotId and slotLinkKey as text, its
     * behavior flags as booleans defaulting to false, and two rule lists. Entries of both
     * validator and sanitizer are parsed by onJsonValidator, so both lists have the same element
     * shape.
     */
    public static PortOut onJsonFlowPortOut(String json){
        PortOut portOut = new PortOut();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                portOut.setPortType(jsonObject.optString("portType"));
                portOut.setPortId(jsonObject.optString("portId"));
                portOut.setToPort(jsonObject.optString("toPort"));
                portOut.setSlotId(jsonObject.optString("slotId"));
                portOut.setSlotLinkKey(jsonObject.optString("slotLinkKey"));
                // The JSON key is spelled aliveAfterTigger, and the lookup is case- and
                // spelling-sensitive, so a payload using another spelling reads as false.
                portOut.setAliveAfterTigger(jsonObject.optBoolean("aliveAfterTigger"));
                portOut.setKeepTimeUpdate(jsonObject.optBoolean("keepTimeUpdate"));
                portOut.setClearPortInData(jsonObject.optBoolean("clearPortInData"));
                portOut.setLeaveLayerMode(jsonObject.optBoolean("leaveLayerMode"));
                // triggerLimit comes from optInt, so an absent key gives 0 and a value such as 2.7
                // is truncated to 2.
                portOut.setTriggerLimit(jsonObject.optInt("triggerLimit"));
                portOut.setIgnoreOnLimit(jsonObject.optBoolean("ignoreOnLimit"));

                // Each rule element goes down as JSON text; a missing or empty array sets an empty
                // list rather than leaving the field unset.
                JSONArray jsonArray = jsonObject.optJSONArray("validator");
                if(jsonArray != null && jsonArray.length() > 0){
                    int length = jsonArray.length();
                    List<Validator> validatorList = new LinkedList<>();
                    for(int i = 0; i < length ;i++){
                        validatorList.add(onJsonValidator(jsonArray.optString(i)));
                    }
                    portOut.setValidator(validatorList);
                }else {
                    portOut.setValidator(new ArrayList<Validator>());
                }

                // Sanitizer rules are read with the same parser as validators and are built into a
                // separate list, so the two blocks do not depend on each other's result.
                JSONArray jsonArray2 = jsonObject.optJSONArray("sanitizer");
                if(jsonArray2 != null && jsonArray2.length() > 0){
                    int length = jsonArray2.length();
                    List<Validator> sanitizer = new LinkedList<>();
                    for(int i = 0; i < length ;i++){
                        sanitizer.add(onJsonValidator(jsonArray2.optString(i)));
                    }
                    portOut.setSanitizer(sanitizer);
                }else {
                    portOut.setSanitizer(new ArrayList<Validator>());
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return portOut;
    }

    /**
     * Reads only nodeId and _id from a flow's logicGates entry; any other keys in that entry are
     * ignored.
     */
    public static FlowNodeLogicGates onJsonFlowNodeLogicGates(String json){
        FlowNodeLogicGates flowNodeLogicGates = new FlowNodeLogicGates();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                flowNodeLogicGates.setNodeId(jsonObject.optString("nodeId"));
                flowNodeLogicGates.set_id(jsonObject.optString("_id"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return flowNodeLogicGates;
    }

    /**
     * Always returns a fresh FlowMapNodeLogicGates. There is no empty check, so an empty string
     * goes straight to the JSONObject constructor, which throws on empty input, and that is logged
     * and reported like any malformed entry.
     */
    public static FlowMapNodeLogicGates onJsonFlowMapNodeLogicGates(String json){
        FlowMapNodeLogicGates flowMapNodeLogicGates = new FlowMapNodeLogicGates();
        try {
            // only checks that the input parses; no fields are read
            new JSONObject(json);
        } catch (Exception e) {
            NorvarexLog.e(className, e);
            if(LocationPresenter.mPlatFrom != null){
                LocationPresenter.mPlatFrom.getReport().report(className, e);
            }
        }
        return flowMapNodeLogicGates;
    }

    /**
     * Parses one node of a flow map: identity and theme text, two flags, a life limit, and three
     * child lists for input ports, output ports and logic gates. Once the node's own JSON parses,
     * each child list is set, empty when its key is missing or its array is empty.
     */
    public static FlowMapNode onJsonFlowMapNode(String json){
        FlowMapNode flowMapNode = new FlowMapNode();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                flowMapNode.setNodeType(jsonObject.optString("nodeType"));
                flowMapNode.setNodeId(jsonObject.optString("nodeId"));
                flowMapNode.setThemeName(jsonObject.optString("themeName"));
                flowMapNode.setHideInLayerMode(jsonObject.optBoolean("hideInLayerMode"));
                // optInt makes an absent lifeLimit 0.
                flowMapNode.setLifeLimit(jsonObject.optInt("lifeLimit"));
                // The value stored through setNeedShowInPortrait is read from the JSON key
                // showInWindowed, and is false when absent.
                flowMapNode.setNeedShowInPortrait(jsonObject.optBoolean("showInWindowed"));

                JSONArray portInJsonArray = jsonObject.optJSONArray("portIn");
                if(portInJsonArray != null && portInJsonArray.length() > 0){
                    int length = portInJsonArray.length();
                    List<PortIn> portInList = new LinkedList<>();
                    for(int i = 0; i < length; i++){
                        // Each element goes down as text, so an element that is itself a string
                        // holding JSON is parsed the same way as an object element.
                        portInList.add(onJsonFlowPortIn(portInJsonArray.optString(i)));
                    }
                    flowMapNode.setPortIn(portInList);
                }else {
                    flowMapNode.setPortIn(new ArrayList<PortIn>());
                }

                JSONArray portOutJsonArray = jsonObject.optJSONArray("portOut");
                if(portOutJsonArray != null && portOutJsonArray.length() > 0){
                    int length = portOutJsonArray.length();
                    List<PortOut> portOutList = new LinkedList<>();
                    for(int i = 0; i < length; i++){
                        // Output ports carry their own validator and sanitizer lists, so each
                        // element here starts a further level of parsing.
                        portOutList.add(onJsonFlowPortOut(portOutJsonArray.optString(i)));
                    }
                    flowMapNode.setPortOut(portOutList);

                }else {
                    flowMapNode.setPortOut(new ArrayList<PortOut>());
                }

                JSONArray logicGatesJsonArray = jsonObject.optJSONArray("logicGates");
                if(logicGatesJsonArray != null && logicGatesJsonArray.length() > 0){
                    int length = logicGatesJsonArray.length();
                    List<FlowMapNodeLogicGates> logicGatesList = new LinkedList<>();
                    for(int i = 0; i < length ;i++){
                        // An element that is not an object makes the child's constructor throw; it
                        // is logged and reported, but it still takes a slot in the list.
                        logicGatesList.add(onJsonFlowMapNodeLogicGates(logicGatesJsonArray.optString(i)));
                    }
                    flowMapNode.setLogicGates(logicGatesList);
                }else{
                    flowMapNode.setLogicGates(new ArrayList<FlowMapNodeLogicGates>());
                }

            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return flowMapNode;
    }

    /**
     * Builds a FlowMap from name, entry, id and the nodes array.
     */
    public static FlowMap onJsonFlowMap(String json){
        FlowMap flowMap = new FlowMap();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                flowMap.setName(jsonObject.optString("name"));
                flowMap.setEntry(jsonObject.optString("entry"));
                // The map id is read from the key _id, while a Flow reads its link to a map from
                // flowMapId.
                flowMap.setFlowMapId(jsonObject.optString("_id"));

                JSONArray nodeJsonArray = jsonObject.optJSONArray("nodes");
                if(nodeJsonArray != null && nodeJsonArray.length() > 0){
                    int length = nodeJsonArray.length();

                    List<FlowMapNode> flowMapNodeList = new LinkedList<>();
                    for(int i = 0;i < length;i++){
                        // Each node's JSON text is parsed by onJsonFlowMapNode, so the node list
                        // keeps one entry per array element, in array order.
                        flowMapNodeList.add(onJsonFlowMapNode(nodeJsonArray.optString(i)));
                    }
                    flowMap.setNodes(flowMapNodeList);
                }else{
                    flowMap.setNodes(new ArrayList<FlowMapNode>());
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return flowMap;
    }

    /**
     * Parses one flow: ids linking it to a map and a resource, an android flag, its nodes and its
     * logic gates. Both lists are set to an empty list when absent or empty, so only a constructor
     * failure leaves them unset.
     */
    public static Flow onJsonFlows(String json){
        Flow flow = new Flow();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                flow.set_id(jsonObject.optString("_id"));
                flow.setFlowMapId(jsonObject.optString("flowMapId"));
                flow.setResourceId(jsonObject.optString("resourceId"));
                // android is false when the key is missing.
                flow.setAndroid(jsonObject.optBoolean("android"));

                JSONArray nodeJsonArray = jsonObject.optJSONArray("nodes");
                if(nodeJsonArray != null && nodeJsonArray.length() > 0){
                    int length = nodeJsonArray.length();
                    List<FlowNode> nodeList = new LinkedList<>();
                    for(int i = 0;i < length; i++){
                        // For {"nodes":[{"nodeId":"a"},{}]} this adds two FlowNodes; the second
                        // has every string field "" and a default Placement, because "{}" parses
                        // but holds no keys.
                        nodeList.add(onJsonFlowNode(nodeJsonArray.optString(i)));
                    }
                    flow.setNodes(nodeList);
                }else {
                    flow.setNodes(new ArrayList<FlowNode>());
                }

                JSONArray logicGatesJsonArray = jsonObject.optJSONArray("logicGates");
                if(logicGatesJsonArray != null && logicGatesJsonArray.length() > 0){
                    int length = logicGatesJsonArray.length();
                    List<FlowNodeLogicGates> logicGatesList = new LinkedList<>();
                    for(int i = 0; i < length; i++){
                        logicGatesList.add(onJsonFlowNodeLogicGates(logicGatesJsonArray.optString(i)));
                    }
                    flow.setLogicGates(logicGatesList);
                }else {
                    flow.setLogicGates(new ArrayList<FlowNodeLogicGates>());
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return flow;
    }

    /**
     * Reads a message whose type goes into status and whose msg holds the flow data, giving the
     * same VideoData shape that onJsonVideoData builds from status and data. Unlike
     * onJsonVideoData, its failure report does not include the raw text.
     */
    public static VideoData onJsonMQTTData(String json){
        VideoData result = new VideoData();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                result.setStatus(jsonObject.optString("type"));
                // msg may be an object or a string holding JSON; optString yields parseable text
                // in both cases, and "" when the key is missing.
                result.setFlowData(onJsonFlowData(jsonObject.optString("msg")));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return result;
    }

    /**
     * Top-level parser for a status-plus-data response. If data is missing, the flow data is a
     * fresh FlowData with no setter called.
     */
    public static VideoData onJsonVideoData(String json){
        VideoData result = new VideoData();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject videoDataJsonObject = new JSONObject(json);
                result.setStatus(videoDataJsonObject.optString("status"));
                // A data value that is a plain non-JSON string fails inside onJsonFlowData and is
                // handled there, so this status is still set.
                result.setFlowData(onJsonFlowData(videoDataJsonObject.optString("data")));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    // The report message carries the whole raw input after its prefix.
                    LocationPresenter.mPlatFrom.getReport().report(className, e,"[data error] os data json error :" + json);
                }
            }
        }
        return result;
    }

    /**
     * Assembles FlowData from the flowMaps and flows arrays, an optional config block, the raw ad
     * object, and several plain ids and query strings. Once the text parses, both lists are always
     * set; fields from config are set only when config exists.
     */
    public static FlowData onJsonFlowData(String json){
        FlowData flowData = new FlowData();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject flowDataJsonObject = new JSONObject(json);
                // Flow maps are parsed before flows, but the two lists are independent; nothing
                // links a flow to its map here.
                JSONArray flowMapJsonArray = flowDataJsonObject.optJSONArray("flowMaps");
                if(flowMapJsonArray != null && flowMapJsonArray.length() > 0){
                    int length = flowMapJsonArray.length();
                    List<FlowMap> flowMaps = new LinkedList<>();
                    for(int i = 0; i < length; i++){
                        flowMaps.add(onJsonFlowMap(flowMapJsonArray.optString(i)));
                    }
                    flowData.setFlowMap(flowMaps);
                }else {
                    flowData.setFlowMap(new ArrayList<FlowMap>());
                }

                JSONArray flowsJsonArray = flowDataJsonObject.optJSONArray("flows");
                if(flowsJsonArray != null && flowsJsonArray.length()  > 0){
                    int length = flowsJsonArray.length();
                    List<Flow> flows = new LinkedList<>();
                    for (int i = 0; i < length; i++){
                        flows.add(onJsonFlows(flowsJsonArray.optString(i)));
                    }
                    flowData.setFlows(flows);
                }else{
                    flowData.setFlows(new ArrayList<Flow>());
                }

                // Without a config object, the uncompatible flag and both preload lists are not
                // set and keep FlowData's initial values; with config but no preloadUrls, only the
                // flag is set.
                JSONObject configJsonObject = flowDataJsonObject.optJSONObject("config");
                if(configJsonObject != null){
                    flowData.setUncompatibleFlows(configJsonObject.optBoolean("hasUncompatibleFlows"));
                    JSONObject preloadUrlJsonObject = configJsonObject.optJSONObject("preloadUrls");
                    if(preloadUrlJsonObject != null){
                        // onJsonListString never returns null, so a preloadUrls object lacking pic
                        // or video still gives empty lists.
                        flowData.setPic(onJsonListString(preloadUrlJsonObject.optJSONArray("pic")));
                        flowData.setVideo(onJsonListString(preloadUrlJsonObject.optJSONArray("video")));
                    }
                }
                // ad stays as the raw JSONObject and is null when absent or not an object.
                flowData.setAd(flowDataJsonObject.optJSONObject("ad"));

                // These ids and the query strings below are copied as text, each "" when missing.
                flowData.setAdId(flowDataJsonObject.optString("adId"));
                flowData.setSsid(flowDataJsonObject.optString("ssid"));
                flowData.setAdFlowId(flowDataJsonObject.optString("adFlowId"));

                flowData.setTrack(flowDataJsonObject.optString("track"));
                flowData.setMilleQuery(flowDataJsonObject.optString("milleQuery"));
                flowData.setClickQuery(flowDataJsonObject.optString("clickQuery"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    // The report message carries the raw input, appended after the prefix.
                    LocationPresenter.mPlatFrom.getReport().report(className, e,"[code monitor] json flow data== " + json);
                }
            }
        }
        return flowData;
    }

    /**
     * Copies each element as text. A null or empty array gives an empty ArrayList, and numbers or
     * nested objects become their string form, so [1,"a"] gives ["1","a"].
     */
    private static List<String> onJsonListString(JSONArray jsonArray){
        List<String> data = new ArrayList<>();
        if(jsonArray != null && jsonArray.length() > 0){
            int length = jsonArray.length();
            for(int i = 0; i < length; i++){
                data.add(jsonArray.optString(i));
            }
        }
        return data;
    }


    /**
     * Reads version entries nested two levels down, at data.info. If data is missing or not an
     * object, nodes is never set; if data exists but info is absent or empty, nodes is an empty
     * list.
     */
    public static DownLoadVersion onJsonDownLoadVersion(String json){
        DownLoadVersion downLoadVersion = new DownLoadVersion();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // jsonObject now refers to the inner data object; the outer object is no longer
                // read.
                jsonObject = jsonObject.optJSONObject("data");
                if(jsonObject != null){
                    JSONArray jsonArray = jsonObject.optJSONArray("info");
                    if(jsonArray != null && jsonArray.length() > 0){
                        int length = jsonArray.length();
                        List<DownLoadVersionNode> list = new LinkedList<>();
                        for(int i = 0;i < length; i++ ){
                            list.add(onJsonDownLoadVersionNode(jsonArray.optString(i)));
                        }
                        downLoadVersion.setNodes(list);
                    }else {
                        downLoadVersion.setNodes(new ArrayList<DownLoadVersionNode>());
                    }
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return downLoadVersion;
    }


    /**
     * Parses version nodes the same way as onJsonDownLoadVersion, but the node array sits directly
     * under the top-level key data, so {"data":[{"nodeName":"n","version":"2"}]} yields one node.
     */
    public static DownLoadVersion onJsonDownLoadUpdateVersion(String json){
        DownLoadVersion downLoadVersion = new DownLoadVersion();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    // A data value that is an object instead of an array makes optJSONArray return
                    // null, which takes the empty-list branch.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if(jsonArray != null && jsonArray.length() > 0){
                        int length = jsonArray.length();
                        List<DownLoadVersionNode> list = new LinkedList<>();
                        for(int i = 0;i < length; i++ ){
                            list.add(onJsonDownLoadVersionNode(jsonArray.optString(i)));
                        }
                        downLoadVersion.setNodes(list);
                    }else {
                        downLoadVersion.setNodes(new ArrayList<DownLoadVersionNode>());
                    }
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return downLoadVersion;
    }

    /**
     * Each version entry keeps nodeName, cdnurl and version as text; a numeric version such as 2
     * comes back as the string "2".
     */
    public static DownLoadVersionNode onJsonDownLoadVersionNode(String json){
        DownLoadVersionNode versionNode = new DownLoadVersionNode();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                versionNode.setNodeName(jsonObject.optString("nodeName"));
                versionNode.setCdnurl(jsonObject.optString("cdnurl"));
                versionNode.setVersion(jsonObject.optString("version"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return versionNode;
    }

    /**
     * Maps one attribute object onto Attribute, key by key. Almost every value is stored as text
     * via optString, defaulting to "", including numeric-looking ones such as width, ratio and
     * alpha; maxWordCount alone is read as an int. Six nested blocks are kept as raw JSONObject,
     * and gradient goes through onJsonGradient, which may return null.
     */
    public static Attribute onJsonTipAttribute(String json){
        Attribute attribute = new Attribute();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                attribute.set_id(jsonObject.optString("_id"));
                attribute.setAccessLocationType(jsonObject.optString("accessLocationType"));
                // limit and hidden are stored as text, so a JSON boolean true arrives as "true"
                // and a number 3 as "3".
                attribute.setLimit(jsonObject.optString("limit"));
                attribute.setHidden(jsonObject.optString("hidden"));
                attribute.setLimitKey(jsonObject.optString("limitKey"));

                attribute.setHiddenKey(jsonObject.optString("hiddenKey"));
                attribute.setMainImage(jsonObject.optString("mainImage"));
                attribute.setPixelWidth(jsonObject.optString("pixelWidth"));
                attribute.setPixelHeight(jsonObject.optString("pixelHeight"));
                attribute.setShowIdKey(jsonObject.optString("showIdKey"));

                attribute.setClickIdKey(jsonObject.optString("clickIdKey"));
                attribute.setFlexibleForbiddenConfig(jsonObject.optString("flexibleForbiddenConfig"));
                attribute.setAdditionalForward(jsonObject.optString("additionalForward"));
                attribute.setAccessView(jsonObject.optString("accessView"));
                attribute.setAccessType(jsonObject.optString("accessType"));
                // optInt gives 0 when maxWordCount is absent and truncates a fractional value.
                attribute.setMaxWordCount(jsonObject.optInt("maxWordCount"));

                attribute.setX(jsonObject.optString("x"));
                attribute.setY(jsonObject.optString("y"));
                attribute.setWidth(jsonObject.optString("width"));
                attribute.setHeight(jsonObject.optString("height"));
                attribute.setRatio((jsonObject.optString("ratio")));
                attribute.setWhich(jsonObject.optString("which"));
                attribute.setRatioXY(jsonObject.optString("ratioXY"));
                attribute.setWhichXY(jsonObject.optString("whichXY"));
                attribute.setLocationType(jsonObject.optString("locationType"));
                attribute.setBackgroundColor(jsonObject.optString("backgroundColor"));

                attribute.setBackgroundKey(jsonObject.optString("backgroundKey"));
                attribute.setTextItalic(jsonObject.optString("textItalic"));
                attribute.setNumberOfLines(jsonObject.optString("numberOfLines"));
                attribute.setTextFontSize(jsonObject.optString("textFontSize"));
                attribute.setTextAlignment(jsonObject.optString("textAlignment"));
                attribute.setTextVerticalAlignment(jsonObject.optString("textVerticalAlignment"));
                // optJSONObject returns null when attributeStringList holds an array or any other
                // non-object value.
                attribute.setAttributeStringList(jsonObject.optJSONObject("attributeStringList"));
                attribute.setIsClickKey(jsonObject.optString("isClickKey"));
                attribute.setClickKey(jsonObject.optString("clickKey"));
                attribute.setTextBold(jsonObject.optString("textBold"));

                attribute.setTextColor(jsonObject.optString("textColor"));
                attribute.setContentMode(jsonObject.optString("contentMode"));

                attribute.setLoopViewKey(jsonObject.optString("loopViewKey"));
                attribute.setImageKey(jsonObject.optString("imageKey"));
                attribute.setTitleKey(jsonObject.optString("titleKey"));
                attribute.setClickType(jsonObject.optString("clickType"));
                attribute.setClick(jsonObject.optString("click"));
                attribute.setLinkType(jsonObject.optString("linkType"));
                attribute.setNormalStatus(jsonObject.optJSONObject("normalStatus"));
                attribute.setSelectedStatus(jsonObject.optJSONObject("selectedStatus"));
                attribute.setAdditionalAttribute(jsonObject.optJSONObject("additionalAttribute"));
                attribute.setClickStatus(jsonObject.optJSONObject("clickStatus"));

                attribute.setIsRoundRadii(jsonObject.optString("isRoundRadii"));
                attribute.setWhichRadii(jsonObject.optString("whichRadii"));
                attribute.setImageSelectedColor(jsonObject.optString("imageSelectedColor"));
                attribute.setUpVoteButtonImage(jsonObject.optString("upVoteButtonImage"));
                attribute.setUpVoteButtonSize(jsonObject.optString("upVoteButtonSize"));
                attribute.setUpVoteButtonScale(jsonObject.optString("upVoteButtonScale"));
                attribute.setImageNormalColor(jsonObject.optString("imageNormalColor"));
                attribute.setLoopTime(jsonObject.optString("loopTime"));

                attribute.setButtonImage(jsonObject.optString("buttonImage"));
                attribute.setVoteViewKey(jsonObject.optString("voteViewKey"));
                attribute.setAlpha(jsonObject.optString("alpha"));
                attribute.setCardGameKey(jsonObject.optString("cardGameKey"));
                // The JSON keys xKey and yKey are matched exactly, case included.
                attribute.setyKey(jsonObject.optString("yKey"));
                attribute.setxKey(jsonObject.optString("xKey"));
                attribute.setWidthKey(jsonObject.optString("widthKey"));

                attribute.setHeightKey(jsonObject.optString("heightKey"));
                attribute.setWhichKey(jsonObject.optString("whichKey"));
                attribute.setRatioKey(jsonObject.optString("ratioKey"));
                attribute.setAlphaKey(jsonObject.optString("alphaKey"));
                attribute.setClickOutKey(jsonObject.optString("clickOutKey"));
                attribute.setShouldInfiniteClick(jsonObject.optString("shouldInfiniteClick"));
                attribute.setRouter(jsonObject.optString("router"));
                attribute.setCount(jsonObject.optString("count"));
                attribute.setMaskToBounds(jsonObject.optString("maskToBounds"));
                attribute.setShadowRadius(jsonObject.optString("shadowRadius"));

                attribute.setText(jsonObject.optString("text"));
                attribute.setBorderWidth(jsonObject.optString("borderWidth"));
                attribute.setBorderColor(jsonObject.optString("borderColor"));
                attribute.setSequence(jsonObject.optString("sequence"));
                attribute.setDecimalDigits(jsonObject.optString("decimalDigits"));
                attribute.setPercentageSignSize(jsonObject.optString("percentageSignSize"));
                attribute.setAnimationProgress(jsonObject.optString("animationProgress"));
                attribute.setCarryMode(jsonObject.optString("carryMode"));
                attribute.setAdditionalBackward(jsonObject.optString("additionalBackward"));
                attribute.setHighlightedStatus(jsonObject.optJSONObject("highlightedStatus"));

                // A missing or non-object gradient gives null rather than an empty Gradient,
                // unlike the other nested values here.
                attribute.setGradient(onJsonGradient(jsonObject.optJSONObject("gradient")));

                // carryUnit, shadowOffset and radii are set only when their array has at least one
                // element; otherwise the setter is never called and Attribute keeps its initial
                // value.
                JSONArray carryUnitArray = jsonObject.optJSONArray("carryUnit");
                if(carryUnitArray != null){
                    int length = carryUnitArray.length();
                    if(length > 0){
                        String[] carryUnit = new String[length];
                        for(int i = 0;i < length; i++){
                            carryUnit[i] = carryUnitArray.optString(i);
                        }
                        attribute.setCarryUnit(carryUnit);
                    }
                }

                // Each offset entry goes through optDouble, so a non-numeric entry becomes NaN;
                // for example [2,"x"] gives {2.0, NaN}.
                JSONArray shadowOffsetArray = jsonObject.optJSONArray("shadowOffset");
                if(shadowOffsetArray != null){
                    int length = shadowOffsetArray.length();
                    if(length > 0){
                        float[] shadowOffset = new float[length];
                        for(int i = 0;i < length; i++){
                            shadowOffset[i] = (float) shadowOffsetArray.optDouble(i);
                        }
                        attribute.setShadowOffset(shadowOffset);
                    }
                }

                // radii are copied in array order with no length check, so a list of one, four or
                // eight values passes through unchanged.
                JSONArray radiiArray = jsonObject.optJSONArray("radii");
                if(radiiArray != null){
                    int length = radiiArray.length();
                    if(length > 0){
                        float[] radii = new float[length];
                        for(int i = 0;i < length; i++){
                            radii[i] = (float) radiiArray.optDouble(i);
                        }
                        attribute.setRadii(radii);
                    }
                }
            } catch (Exception e) {
                // Failures in this parser are only reported, not written to NorvarexLog.
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return attribute;
    }

    /**
     * Takes an already parsed object rather than text. Start and end points are filled by
     * onJsonGradientPoint, and backgroundColors is copied only when it has at least one element.
     */
    public static Gradient onJsonGradient(JSONObject jsonObject){
        // Stays null unless every step in the try block completes.
        Gradient gradient = null;
        if(jsonObject != null){
            try {
                Gradient parsedGradient = new Gradient();
                parsedGradient.setStartPoint(onJsonGradientPoint(jsonObject.optJSONObject("startPoint")));
                parsedGradient.setEndPoint(onJsonGradientPoint(jsonObject.optJSONObject("endPoint")));
                JSONArray backgroundColorsArray = jsonObject.optJSONArray("backgroundColors");
                if(backgroundColorsArray != null){
                    int length = backgroundColorsArray.length();
                    if(length > 0){
                        String[] backgroundColors = new String[length];
                        for(int i = 0;i < length; i++){
                            backgroundColors[i] = backgroundColorsArray.optString(i);
                        }
                        parsedGradient.setBackgroundColors(backgroundColors);
                    }
                }
                // Assigning only at the end means an exception anywhere above leaves gradient
                // null, so a caller gets either a finished Gradient or null, never a half-filled
                // one.
                gradient = parsedGradient;
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return gradient;
    }

    /**
     * A null input gives a Point with its initial coordinates; an object lacking x or y gives NaN
     * for that axis through optDouble.
     */
    public static Point onJsonGradientPoint(JSONObject jsonObject){
        Point point = new Point();
        if(jsonObject != null){
            try {
                point.setX((float)jsonObject.optDouble("x"));
                point.setY((float)jsonObject.optDouble("y"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return point;
    }
    /**
     * Reads status and msg at the top level, then data.ads. The track and the SummaryData list are
     * set only when ads is a non-empty array, so an empty ads array leaves both unset while status
     * and msg are still filled.
     */
    public static Summary onJsonSummary(String json){
        Summary summary = new Summary();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                summary.setStatus(jsonObject.optString("status"));
                summary.setMsg(jsonObject.optString("msg"));
                // track is read from inside data, next to ads, not from the top level.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject != null){
                    JSONArray jsonArray = dataObject.optJSONArray("ads");
                    if(jsonArray != null && jsonArray.length() > 0){
                        summary.setTrack(dataObject.optString("track"));
                        List<SummaryData> list = new ArrayList<>();
                        int length = jsonArray.length();
                        for(int i = 0 ;i < length ;i++){
                            // Elements are passed as JSONObject; an element that is not an object
                            // gives null here, and onJsonSummaryData returns a default SummaryData
                            // for it.
                            list.add(onJsonSummaryData(jsonArray.optJSONObject(i)));
                        }
                        summary.setData(list);
                    }
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e,"[data error] summary data json error :" + json);
                }
            }
        }
        return summary;
    }

    /**
     * Copies four fields as text from an already parsed object; startTime and endTime stay strings
     * and are not converted here.
     */
    private static SummaryData onJsonSummaryData(JSONObject object){
        SummaryData data = new SummaryData();
        if(object != null){
            try {
                data.setStartTime(object.optString("startTime"));
                data.setEndTime(object.optString("endTime"));
                data.setQuery(object.optString("query"));
                data.setAdId(object.optString("adId"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return data;
    }

    /**
     * Accepts two payload shapes, {"msg":{"pushes":[...]}} and {"data":[...]}. When msg is present
     * as an object it decides the branch and data is ignored.
     */
    public static PushMsg onJsonPush(String json){
        PushMsg pushMsg = new PushMsg();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A msg value that is a string rather than an object gives null here, so the data
                // branch is taken.
                JSONObject tmp = jsonObject.optJSONObject("msg");
                JSONArray array;
                if(tmp== null){
                    array= jsonObject.optJSONArray("data");
                }else{
                    array = tmp.optJSONArray("pushes");
                }
                List<Pushe> list = new ArrayList<>();
                // If the chosen key holds no array, array is null and length() throws a
                // NullPointerException; the catch below handles it, and the message list is never
                // set.
                int length = array.length();
                for(int i = 0 ;i < length; i++){
                    // array.optJSONObject(i) has type JSONObject, so this calls the private
                    // overload below, not this method again; a non-object element gives null and
                    // then a default Pushe.
                    list.add(onJsonPush(array.optJSONObject(i)));
                }
                pushMsg.setMsg(list);
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return pushMsg;
    }


    /**
     * Copies the push's metadata as text, with the JSON key __v going into setV; times such as
     * onlineTime stay strings.
     */
    private static Pushe onJsonPush(JSONObject object){
        Pushe pushe = new Pushe();
        if(object != null){
            try {
                pushe.setId(object.optString("_id"));
                pushe.setProject(object.optString("project"));
                pushe.setState(object.optString("state"));
                pushe.setTitle(object.optString("title"));
                pushe.setPushType(object.optString("pushType"));
                pushe.setOnlineTime(object.optString("onlineTime"));
                pushe.setOfflineTime(object.optString("offlineTime"));
                // data is read twice: once parsed into PushData and once kept as the raw
                // JSONObject, so both describe the same source object.
                pushe.setData(onJsonPushData(object.optJSONObject("data")));
                pushe.setDataJson(object.optJSONObject("data"));
                pushe.setV(object.optString("__v"));
                pushe.setModified(object.optString("modified"));
                pushe.setCreated(object.optString("created"));
                pushe.setDuration(object.optString("duration"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return pushe;
    }


    /**
     * Splits push data into four media parts plus content, title and _id. Each part parser turns a
     * missing key's null into an empty part object, so each of the four parts set here is
     * non-null.
     */
    private static PushData onJsonPushData(JSONObject object){

        PushData data = new PushData();
        if(object != null){
            try {
                data.setBanner(onJsonBanner(object.optJSONObject("banner")));
                data.setIcon(onJsonPushIcon(object.optJSONObject("icon")));
                data.setLink(onJsonPushLink(object.optJSONObject("link")));
                data.setImage(onJsonPushImage(object.optJSONObject("image")));
                data.setContent(object.optString("content"));
                data.setTitle(object.optString("title"));
                data.setId(object.optString("_id"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return data;
    }


    /**
     * Reads type and __type as two separate values: type into setType and __type into setType_.
     */
    private static PushImage onJsonPushImage(JSONObject object){

        PushImage image = new PushImage();
        if(object != null){
            try {
                image.setType(object.optString("type"));
                image.setSrc(object.optString("src"));
                image.setType_(object.optString("__type"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return image;
    }


    /**
     * Keeps the url text and __type; a missing url gives "".
     */
    private static PushLink onJsonPushLink(JSONObject object){

        PushLink link = new PushLink();
        if(object != null){
            try {
                link.setUrl(object.optString("url"));
                link.setType_(object.optString("__type"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return link;
    }


    /**
     * Fills a PushIcon from its src and type keys; a null input returns an empty icon.
     */
    private static PushIcon onJsonPushIcon(JSONObject object){

        PushIcon icon = new PushIcon();
        if(object != null){
            try {
                icon.setType_(object.optString("type"));
                icon.setSrc(object.optString("src"));
                icon.setType_(object.optString("__type"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return icon;
    }


    /**
     * Reads type, src and __type, as onJsonPushImage does; a null input gives an empty banner.
     */
    private static PushBanner onJsonBanner(JSONObject object){

        PushBanner banner = new PushBanner();
        if(object != null){
            try {
                banner.setType(object.optString("type"));
                banner.setSrc(object.optString("src"));
                banner.setType_(object.optString("__type"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return banner;
    }

    /**
     * Parses a view tree: plain text fields, the constructor block as a TreeStruct hierarchy, the
     * anim block as animation maps, and effect kept as a raw JSONObject. The key for the hierarchy
     * is constructor, the same key each TreeStruct then reads for its own constructor name.
     */
    public static Tree onJsonTree(String json){
        Tree tree = new Tree();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                tree.setNode(jsonObject.optString("node"));
                tree.setVersion(jsonObject.optString("version"));
                tree.setSizefit(jsonObject.optString("sizefit"));
                tree.setTheme(jsonObject.optString("theme"));
                // constructor and anim go down as JSON text; a missing key gives "", so the child
                // parser returns a fresh object.
                tree.setTreeStruct(onJsonTreeStruct(jsonObject.optString("constructor")));
                tree.setAnimStruct(onJsonAnimStruct(jsonObject.optString("anim")));
                // effect is null when absent or when it is not an object.
                tree.setEffect(jsonObject.optJSONObject("effect"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return tree;
    }

    /**
     * Recursive: each entry in children is parsed by this same method, so the recursion depth
     * equals the nesting depth of the JSON. The attribute value is kept as text in attribute_str
     * and is not parsed here.
     */
    private static TreeStruct onJsonTreeStruct(String json){
        TreeStruct treeStruct = new TreeStruct();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                treeStruct.setConstructor(jsonObject.optString("constructor"));
                treeStruct.setAttribute_str(jsonObject.optString("attribute"));
                JSONArray childrenArray = jsonObject.optJSONArray("children");
                List<TreeStruct> treeStructList = new ArrayList<>();
                if(childrenArray != null && childrenArray.length() > 0){
                    int length = childrenArray.length();
                    for(int i = 0;i < length ;i++){
                        // A malformed child becomes a default TreeStruct in its slot, so siblings
                        // after it are still read.
                        treeStructList.add(onJsonTreeStruct(childrenArray.optString(i)));
                    }
                    treeStruct.setChildren(treeStructList);
                }
                // This call runs whether or not children had entries, so once the node's JSON
                // parses its children list is set, and a leaf gets an empty ArrayList.
                treeStruct.setChildren(treeStructList);
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return treeStruct;
    }

    /**
     * Turns each top-level key of the anim object into a map entry whose value is parsed by
     * onJsonAnimStructType. The result is a HashMap, so the key order of the JSON is not kept.
     */
    private static AnimStruct onJsonAnimStruct(String json){
        AnimStruct animStruct = new AnimStruct();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                HashMap<String,AnimStructType> hashMap = new HashMap<>();
                while (keys.hasNext()){
                    String key = keys.next();
                    // Each value goes down as JSON text; a value that is not an object fails in
                    // the child and maps to an empty AnimStructType, so each key still gets an
                    // entry.
                    hashMap.put(key,onJsonAnimStructType(jsonObject.optString(key)));
                }
                animStruct.setAnimStructType(hashMap);
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return animStruct;
    }

    /**
     * Splits an animation entry into its appear and disappear groups; if either is missing, it
     * gets an empty group rather than null.
     */
    private static AnimStructType onJsonAnimStructType(String json){
        AnimStructType animStructType = new AnimStructType();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                animStructType.setAppear(onJsonAnimStructGroup(jsonObject.optString("appear")));
                animStructType.setDisappear(onJsonAnimStructGroup(jsonObject.optString("disappear")));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return animStructType;
    }

    /**
     * finish stays text; data becomes a map of view animations.
     */
    private static AnimStructGroup onJsonAnimStructGroup(String json){
        AnimStructGroup group = new AnimStructGroup();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                group.setFinish(jsonObject.optString("finish"));
                // data goes down as JSON text and is parsed by onJsonAnimStructData; a missing key
                // gives an AnimStructData with no map set.
                group.setData(onJsonAnimStructData(jsonObject.optString("data")));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return group;
    }

    /**
     * Builds a map from view key to its animation description. The map is handed to data only
     * after the loop ends, so a failure before that leaves no map set rather than a partial one.
     */
    private static AnimStructData onJsonAnimStructData(String json){
        AnimStructData data = new AnimStructData();
        if(!TextUtils.isEmpty(json)){
            HashMap<String,AnimStructView> hashMap = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    hashMap.put(key,onJsonAnimStructView(jsonObject.optString(key)));
                }
                data.setAnimStructView(hashMap);
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return data;
    }


    /**
     * Returns the anchor as fractions. An empty input means the center, 0.5 and 0.5. An object
     * lacking x or y gives NaN on that axis rather than the center, because optDouble falls back
     * to NaN.
     */
    private static AnchorPoint onJsonAnchorPoint(String json){
        AnchorPoint point = new AnchorPoint();
        if(TextUtils.isEmpty(json)){
                point.setX(0.5f);
                point.setY(0.5f);
        }else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The center default applies only to the empty case; a present but unparseable
                // string is logged and reported and leaves the Point's initial values.
                point.setX((float)jsonObject.optDouble("x"));
                point.setY((float)jsonObject.optDouble("y"));
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }

        return point;
    }

    /**
     * Recursive: parses one animation step whose animates array holds nested steps, each parsed by
     * this same method. Besides type, name, key path and axis, it reads a duration, an anchor
     * point, and arrays of values, times and timing-function names.
     */
    private static AnimStructView onJsonAnimStructView(String json){
        AnimStructView view = new AnimStructView();
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                view.setType(jsonObject.optString("type"));
                view.setName(jsonObject.optString("name"));
                // The JSON keys KeyPath and Axis start with capitals; lookups are case-sensitive,
                // so a payload using keyPath or axis reads as "".
                view.setKeyPath(jsonObject.optString("KeyPath"));
                // An absent or empty basicValue becomes "1"; any other value, including "0", is
                // kept as given.
                if(TextUtils.isEmpty(jsonObject.optString("basicValue"))){
                    view.setBasicValue("1");
                }else{
                    view.setBasicValue(jsonObject.optString("basicValue"));
                }
                view.setAxis(jsonObject.optString("Axis"));
                // A missing duration becomes NaN after the float cast, not zero.
                view.setDuration((float)jsonObject.optDouble("duration"));
                // anchorPoint goes down as text; when absent, optString gives "" and
                // onJsonAnchorPoint returns the center.
                view.setAnchorPoint(onJsonAnchorPoint(jsonObject.optString("anchorPoint")));

                JSONArray jsonArray = jsonObject.optJSONArray("animates");
                ArrayList<AnimStructView> views = new ArrayList<>();
                if(jsonArray != null && jsonArray.length() > 0){
                    int length = jsonArray.length();
                    for(int i = 0;i < length ;i++){
                        // Nested steps go through the same defaults, so each child also gets
                        // basicValue "1" and a center anchor when those keys are missing.
                        views.add(onJsonAnimStructView(jsonArray.optString(i)));
                    }
                    view.setAnimates(views);
                }
                // This call runs whether or not the if above ran, so animates is always set once
                // the step parses, and it is empty for a step without children.
                view.setAnimates(views);

                // values and times are set only when non-empty, each entry through optDouble, so a
                // non-numeric entry becomes NaN.
                JSONArray valuesArray = jsonObject.optJSONArray("values");
                if(valuesArray != null){
                    int length = valuesArray.length();
                    if(length > 0){
                        float[] values = new float[length];
                        for(int i = 0;i < length; i++){
                            values[i] = (float) valuesArray.optDouble(i);
                        }
                        view.setValues(values);
                    }
                }

                JSONArray timesArray = jsonObject.optJSONArray("times");
                if(timesArray != null){
                    int length = timesArray.length();
                    if(length > 0){
                        float[] times = new float[length];
                        for(int i = 0;i < length; i++){
                            times[i] = (float) timesArray.optDouble(i);
                        }
                        view.setTimes(times);
                    }
                }

                // An absent or empty timeFunction array leaves the field unset, and no Default
                // entry is added in that case.
                JSONArray timeFunctionArray = jsonObject.optJSONArray("timeFunction");
                if(timeFunctionArray != null){
                    int length = timeFunctionArray.length();
                    if(length > 0){
                        // The timing names get a leading "Default" entry that shifts each name up
                        // one slot: ["easeIn","linear"] becomes ["Default","easeIn","linear"],
                        // length 3, so index i here matches index i - 1 in the JSON.
                        String[] timeFunction = new String[length + 1];
                        timeFunction[0] = "Default";
                        for(int i = 1;i < length + 1; i++){
                            timeFunction[i] = timeFunctionArray.optString(i - 1);
                        }
                        view.setTimeFunction(timeFunction);
                    }
                }
            } catch (Exception e) {
                NorvarexLog.e(className, e);
                if(LocationPresenter.mPlatFrom != null){
                    LocationPresenter.mPlatFrom.getReport().report(className, e);
                }
            }
        }
        return view;
    }

}
