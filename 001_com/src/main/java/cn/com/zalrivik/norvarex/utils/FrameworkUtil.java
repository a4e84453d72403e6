/*
 * Converts parsed flow data into flow entries and timed nodes. checkFramework collects the node
 * type keys that a FlowData's maps use. checkNewFlowData joins each Flow to the FlowMap with the
 * same flow map id, and pairs each map node with the flow node of the same node id. The three
 * time-node methods then read start and end times from each pair's in and out port payloads; they
 * differ only in the port type they match and the flag they set. isCache checks a set of theme
 * keys against files in the cache directory.
 */
package cn.com.zalrivik.norvarex.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norvarex.common.utils.NorvarexFileUtil;
import cn.com.zalrivik.norvarex.constuct.Flow;
import cn.com.zalrivik.norvarex.constuct.FlowData;
import cn.com.zalrivik.norvarex.constuct.FlowMap;
import cn.com.zalrivik.norvarex.constuct.FlowMapNode;
import cn.com.zalrivik.norvarex.constuct.FlowNode;
import cn.com.zalrivik.norvarex.constuct.NewFlowData;
import cn.com.zalrivik.norvarex.constuct.NewFlowNode;
import cn.com.zalrivik.norvarex.constuct.PortIn;
import cn.com.zalrivik.norvarex.constuct.PortOut;
import cn.com.zalrivik.norvarex.constuct.TimeNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class FrameworkUtil {

    /**
     * Collects one key per distinct map node across all flow maps: the node type alone when the
     * theme name is exactly "", otherwise type and theme joined by an underscore, so type "A" with
     * theme "red" gives "A_red". TextUtils.equals treats a null theme as unequal to "", so it
     * yields a key ending in "_null". Null data or null lists give an empty set, and duplicate
     * keys collapse in the set.
     */
    public static Set<String> checkFramework(FlowData flowData) {
        Set<String> stringSet = new HashSet();
        if (flowData != null) {
            List<FlowMap> flowMapList = flowData.getFlowMap();
            if (flowMapList != null) {
                for (FlowMap flowMap : flowMapList) {
                    List<FlowMapNode> nodes = flowMap.getNodes();
                    if (nodes != null) {
                        for (FlowMapNode node : nodes) {
                            if (TextUtils.equals(node.getThemeName(), "")) {
                                stringSet.add(node.getNodeType());
                            } else {
                                stringSet.add(node.getNodeType() + "_" + node.getThemeName());
                            }
                        }
                    }
                }
            }
        }
        return stringSet;
    }

    /**
     * Builds one NewFlowData for each pair of a flow and a matching flow map, in flow order; a
     * flow whose flowMapId matches no map adds nothing. Null map, map node or flow node lists
     * count as empty, and null flowData returns an empty list.
     */
    public static List<NewFlowData> checkNewFlowData(FlowData flowData) {
        List<NewFlowData> newDataList = new ArrayList<NewFlowData>();

        if (flowData != null) {
            List<Flow> flowList = flowData.getFlows();
            List<FlowMap> flowMapList = flowData.getFlowMap();

            if (null == flowMapList) {
                flowMapList = new ArrayList<FlowMap>();
            }

            if (flowList == null) {
                flowList = new ArrayList<Flow>();
            }

            for (Flow flow : flowList) {

                // Created once per flow, outside the map loop, so if two maps share the flow's id
                // the same object is filled twice and added twice, holding the second map's
                // values.
                NewFlowData newFlowData = new NewFlowData();

                for (FlowMap flowMap : flowMapList) {

                    List<FlowMapNode> mapNodes = flowMap.getNodes();

                    if (null == mapNodes) {
                        mapNodes = new ArrayList<>();
                    }

                    String flowMapid = flowMap.getFlowMapId();

                    if (TextUtils.equals(flow.getFlowMapId(), flowMapid)) {

                        newFlowData.setName(flowMap.getName());
                        newFlowData.setEntry(flowMap.getEntry());

                        newFlowData.setId(flow.get_id());
                        newFlowData.setResourceId(flow.getResourceId());
                        newFlowData.setFlowMapId(flowMap.getFlowMapId());

                        List<NewFlowNode> newFlowNodes = new LinkedList<NewFlowNode>();

                        // Output nodes follow the map's node order, one per map node, whether or
                        // not a flow node matches.
                        for (FlowMapNode flowMapNode : mapNodes) {

                            NewFlowNode newFlowNode = new NewFlowNode();
                            newFlowNode.setFlowMapNode(flowMapNode);

                            List<FlowNode> flowNodes = flow.getNodes();

                            if(null == flowNodes){
                                flowNodes = new ArrayList<FlowNode>();
                            }

                            // The loop does not break, so the last flow node with an equal node id
                            // wins; with no match, the NewFlowNode gets no FlowNode set.
                            for (FlowNode flowNode : flowNodes) {
                                if (TextUtils.equals(flowMapNode.getNodeId(), flowNode.getNodeId())) {
                                    newFlowNode.setFlowNode(flowNode);
                                }
                            }

                            newFlowNodes.add(newFlowNode);
                        }

                        newFlowData.setNodes(newFlowNodes);

                        // The ad fields come from the top-level FlowData, so every entry built
                        // from it shares them.
                        newFlowData.setAd(flowData.getAd());
                        newFlowData.setAdId(flowData.getAdId());

                        newDataList.add(newFlowData);
                    }
                }
            }
        }

        return newDataList;
    }

    /**
     * Makes one TimeNode for each node whose map node has both an in port and an out port of type
     * TIME, and whose in and out payloads are both non-null; other nodes are skipped. Start and
     * end times come from the payload values stored under the matching port ids.
     */
    public static List<TimeNode> checkTimeNode(List<NewFlowData> newFlowDataList) {
        List<TimeNode> nodeList = new LinkedList<TimeNode>();
        for (NewFlowData newFlowData : newFlowDataList) {
            List<NewFlowNode> newFlowNodeList = newFlowData.getNodes();

            // A flow with a null node list ends the whole scan and returns only the nodes gathered
            // from earlier flows.
            if (newFlowNodeList == null) {
                return nodeList;
            }
            for (NewFlowNode newFlowNode : newFlowNodeList) {
                String portInId = "";
                String portOutId = "";
                List<PortIn> portInList = newFlowNode.getFlowMapNode().getPortIn();
                List<PortOut> portOutList = newFlowNode.getFlowMapNode().getPortOut();
                if (portInList != null) {
                    for (PortIn portIn : portInList) {
                        // Keeps the id of the last TIME port; with none, the key stays "" and the
                        // node is skipped.
                        portInId = TextUtils.equals("TIME", portIn.getPortType()) ? portIn.getPortId() : portInId;
                    }
                }

                if (portOutList != null) {
                    for (PortOut portOut : portOutList) {
                        // Out ports follow the same rule: the id of the last TIME port is kept.
                        portOutId = TextUtils.equals("TIME", portOut.getPortType()) ? portOut.getPortId() : portOutId;
                    }
                }
                JSONObject portInPayload = newFlowNode.getPortInPayload();
                JSONObject portOutPayload = newFlowNode.getPortOutPayload();

                if (portInPayload != null && portOutPayload != null
                        && !TextUtils.isEmpty(portInId) && !TextUtils.isEmpty(portOutId)) {
                    TimeNode timeNode = new TimeNode();
                    // The id comes from the flow node paired in checkNewFlowData, not from the map
                    // node.
                    String id = newFlowNode.getFlowNode().get_id();
                    timeNode.setId(id);
                    timeNode.setNode(newFlowNode);
                    // optString returns the value as text, parseFloat parses it and the int cast
                    // truncates, so "12.8" gives 12; a missing key yields "" and parseFloat throws
                    // NumberFormatException.
                    int startTime = (int) Float.parseFloat(portInPayload.optString(portInId));
                    timeNode.setStartTime(startTime);
                    int endTime = (int) Float.parseFloat(portOutPayload.optString(portOutId));
                    timeNode.setEndTime(endTime);
                    timeNode.setOrderFlowData(newFlowData);
                    timeNode.setPopUpFlag(true);
                    nodeList.add(timeNode);
                }
            }
        }
        return nodeList;
    }

    /**
     * Works like checkTimeNode, including the TIME port type and the early return on a null node
     * list, but also marks each result as an ad node.
     */
    public static List<TimeNode> checkAdsTimeNode(List<NewFlowData> newFlowDataList) {
        List<TimeNode> nodeList = new LinkedList<TimeNode>();
        for (NewFlowData newFlowData : newFlowDataList) {
            List<NewFlowNode> newFlowNodeList = newFlowData.getNodes();

            if (newFlowNodeList == null) {
                return nodeList;
            }
            for (NewFlowNode newFlowNode : newFlowNodeList) {
                String portInId = "";
                String portOutId = "";
                List<PortIn> portInList = newFlowNode.getFlowMapNode().getPortIn();
                List<PortOut> portOutList = newFlowNode.getFlowMapNode().getPortOut();
                if (portInList != null) {
                    for (PortIn portIn : portInList) {
                        portInId = TextUtils.equals("TIME", portIn.getPortType()) ? portIn.getPortId() : portInId;
                    }
                }

                if (portOutList != null) {
                    for (PortOut portOut : portOutList) {
                        portOutId = TextUtils.equals("TIME", portOut.getPortType()) ? portOut.getPortId() : portOutId;
                    }
                }

                JSONObject portInPayload = newFlowNode.getPortInPayload();
                JSONObject portOutPayload = newFlowNode.getPortOutPayload();

                if (portInPayload != null && portOutPayload != null
                        && !TextUtils.isEmpty(portInId) && !TextUtils.isEmpty(portOutId)) {
                    TimeNode timeNode = new TimeNode();
                    String id = newFlowNode.getFlowNode().get_id();
                    timeNode.setId(id);
                    timeNode.setNode(newFlowNode);
                    int startTime = (int) Float.parseFloat(portInPayload.optString(portInId));
                    timeNode.setStartTime(startTime);
                    int endTime = (int) Float.parseFloat(portOutPayload.optString(portOutId));
                    timeNode.setEndTime(endTime);
                    timeNode.setOrderFlowData(newFlowData);
                    timeNode.setPopUpFlag(true);
                    timeNode.setAds(true);
                    nodeList.add(timeNode);
                }
            }
        }
        return nodeList;
    }

    /**
     * Runs the same scan as checkTimeNode but matches ports of type LIVE_TIME instead of TIME, so
     * a node with only TIME ports is skipped here; each result is flagged with setMqtt(true).
     */
    public static List<TimeNode> checkMqttTimeNode(List<NewFlowData> newFlowDataList) {
        List<TimeNode> nodeList = new LinkedList<TimeNode>();
        for (NewFlowData newFlowData : newFlowDataList) {
            List<NewFlowNode> newFlowNodeList = newFlowData.getNodes();

            if (newFlowNodeList == null) {
                return nodeList;
            }
            for (NewFlowNode newFlowNode : newFlowNodeList) {
                String portInId = "";
                String portOutId = "";
                List<PortIn> portInList = newFlowNode.getFlowMapNode().getPortIn();
                List<PortOut> portOutList = newFlowNode.getFlowMapNode().getPortOut();
                if (portInList != null) {
                    for (PortIn portIn : portInList) {
                        portInId = TextUtils.equals("LIVE_TIME", portIn.getPortType()) ? portIn.getPortId() : portInId;
                    }
                }

                if (portOutList != null) {
                    for (PortOut portOut : portOutList) {
                        portOutId = TextUtils.equals("LIVE_TIME", portOut.getPortType()) ? portOut.getPortId() : portOutId;
                    }
                }

                JSONObject portInPayload = newFlowNode.getPortInPayload();
                JSONObject portOutPayload = newFlowNode.getPortOutPayload();

                if (portInPayload != null && portOutPayload != null
                        && !TextUtils.isEmpty(portInId) && !TextUtils.isEmpty(portOutId)) {
                    TimeNode timeNode = new TimeNode();
                    String id = newFlowNode.getFlowNode().get_id();
                    timeNode.setId(id);
                    timeNode.setNode(newFlowNode);
                    int startTime = (int) Float.parseFloat(portInPayload.optString(portInId));
                    timeNode.setStartTime(startTime);
                    int endTime = (int) Float.parseFloat(portOutPayload.optString(portOutId));
                    timeNode.setEndTime(endTime);
                    timeNode.setOrderFlowData(newFlowData);
                    timeNode.setPopUpFlag(true);
                    timeNode.setMqtt(true);
                    nodeList.add(timeNode);
                }
            }
        }
        return nodeList;
    }


    /**
     * Removes each successful theme from notCacheThemeSet, which changes the caller's set. It then
     * returns true only if every remaining theme has a file at the cache path followed by the
     * theme name. An empty remaining set returns true, and the loop stops at the first missing
     * file.
     */
    public static boolean isCache(Context context, Set<String> notCacheThemeSet, List<String> successThemeList) {
        for (String successTheme : successThemeList) {
            notCacheThemeSet.remove(successTheme);
        }

        boolean resultCache = true;
        for (String theme : notCacheThemeSet) {
            String path = FileUtil.getCachePath(context) + theme;
            resultCache = NorvarexFileUtil.isExistFile(path);
            if (!resultCache) {
                break;
            }
        }
        return resultCache;
    }
}
