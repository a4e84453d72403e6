/*
 * Turns a VAST ad response into a VASTInfo object graph with an Android pull parser, and
 * separately detects which supplier format a response uses. getDSPType looks at the first linear
 * element only. parseAd makes one forward pass over the document and nests a dedicated loop for
 * each element level: Ad, InLine, Creatives, Creative, Linear and the children of Linear. Each
 * loop hands control back to its parent when it meets its own end tag. The static dspType field is
 * shared state: parseAd resets it to ARK and overwrites it at each AdParameters or MediaFiles
 * element. Errors are printed and swallowed, so callers get a default type or a null or partly
 * filled VASTInfo rather than an exception.
 */
package com.letv.adlib.model.parsers;

import android.text.TextUtils;
import android.util.Xml;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.AdParameters;
import com.letv.adlib.model.ad.vast.ClickThrough;
import com.letv.adlib.model.ad.vast.Creative;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.InLine;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.MediaFile;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.ad.vast.VideoClick;
import com.letv.adlib.model.services.AdMasterService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <pre>
 *     Desc:    xml解析
 * </pre>
 */
public class VASTDataXmlParser {
    private static final String TAG = "VASTDataXmlParser";
    /**
     * Starts as ARK and is reset to ARK at the start of every parseAd call. After a parse it is
     * MIAOZHEN only if the last AdParameters or MediaFiles element met was a MediaFiles element.
     * getDSPType neither reads nor writes it.
     */
    public static DSPType dspType = DSPType.ARK;

    // 获取数据的提供商
    public static DSPType getDSPType(InputStream in) {
        // Decides the supplier from structure alone. It finds the first element named linear, in
        // any letter case, and returns MIAOZHEN if a MediaFiles start tag appears before that
        // element closes, or ARK if an AdParameters start tag comes first. For example
        // <Linear><Duration/><MediaFiles> gives MIAOZHEN, while <Linear><AdParameters> gives ARK.
        XmlPullParser parser = Xml.newPullParser();
        try {

            // The parser consumes the caller's stream; nothing in this method closes it.
            parser.setInput(in, "utf-8");
            // 获取事件类型
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // equalsIgnoreCase lets linear and Linear both match. Only the first such
                        // element is inspected, because every path out of this branch returns.
                        if (parser.getName().equalsIgnoreCase("linear")) {
                            // Scans forward through everything nested in this element. The first
                            // MediaFiles or AdParameters start tag, at any depth, decides the
                            // result.
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                eventType = parser.next();
                                if (eventType == XmlPullParser.START_TAG) {
                                    if (parser.getName().equalsIgnoreCase("MediaFiles")) {
                                        return DSPType.MIAOZHEN;
                                    } else if (parser.getName().equalsIgnoreCase("AdParameters")) {
                                        return DSPType.ARK;
                                    }
                                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("linear")) {
                                    // Reaching the close of linear without either marker falls
                                    // through to the ARK return just after this loop.
                                    break;
                                }
                            }
                            // 只检查第一个linear节点
                            return DSPType.ARK;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the document has no linear element or when the parser throws; both cases
        // default to ARK.
        return DSPType.ARK;
    }


    // 解析VAST(外层)
    public static VASTInfo parseAd(InputStream in, String arkTag) {
        // Stays null unless the root element is VAST. A null result therefore means the root was
        // not VAST or parsing failed before the root was read.
        VASTInfo vastinfo = null;
        // Resetting before parsing keeps a value left by an earlier call out of this result; the
        // Linear branches below overwrite it.
        dspType = DSPType.ARK;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            // 获取事件类型
            int eventType = parser.getEventType();
            // 跳到根节点
            while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.START_TAG) {
                // Skips whatever comes before the root element, such as the declaration, comments
                // or whitespace, so the parser sits on the root start tag.
                eventType = parser.next();
            }
            // 解析xml节点
            //保存Ad对象的集合
            ArrayList<AdData> adDatas = new ArrayList<AdData>();
            // Declared once for the whole parse. A fresh list is created each time its section
            // starts, so each InLine, Creatives, TrackingEvents or MediaFiles element gets its own
            // list.
            ArrayList<Impression> impressions = null;
            ArrayList<Creative> Creatives = null;
            ArrayList<MediaFile> MediaFiles = null;
            ArrayList<Tracking> TrackingEvents = null;
            AdParameters adParameters = null;
            // Root attributes and the main loop run only for a VAST root. For any other root
            // vastinfo stays null and the method returns null.
            if (parser.getName().equalsIgnoreCase("VAST")) {
                vastinfo = new VASTInfo();
                vastinfo.arkId = arkTag;
                // A missing root attribute is stored as an empty string rather than null, so later
                // code such as the stime check can call string methods on it directly.
                vastinfo.ip = parser.getAttributeValue(null, "ip") == null ? "" : parser.getAttributeValue(null, "ip");
                vastinfo.area_id = parser.getAttributeValue(null, "area_id") == null ? "" : parser.getAttributeValue(null, "area_id");
                vastinfo.code = parser.getAttributeValue(null, "code") == null ? "" : parser.getAttributeValue(null, "code");
                vastinfo.version = parser.getAttributeValue(null, "version") == null ? "" : parser.getAttributeValue(null, "version");
                vastinfo.stime = parser.getAttributeValue(null, "stime") == null ? "" : parser.getAttributeValue(null, "stime");

                // Only a non-blank server time is passed on, and trim cannot hit null because
                // missing attributes became empty strings above. For example stime="  " trims to
                // empty and no call is made.
                if (!TextUtils.isEmpty(vastinfo.stime.trim())) {
                    AdMasterService.Instance().setLastCSTimeSpan(vastinfo.stime, 0L);
                }
                // The label lets the VAST end tag at the bottom of the switch leave the whole
                // parse with one break. On entry the current event is the VAST start tag itself,
                // which matches neither Ad nor Policy and just advances.
                parseLoop:
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Each Ad is handled by its own nested loop that consumes events up to
                            // the Ad end tag. When control returns here, the parser is already
                            // past the whole ad.
                            if (parser.getName().equalsIgnoreCase("Ad")) {
                                AdData adData = new AdData();
                                adData.id = parser.getAttributeValue(null, "id") == null ? "" : parser.getAttributeValue(null, "id");
                                adData.order_id = parser.getAttributeValue(null, "order_id") == null ? "" : parser.getAttributeValue(null, "order_id");
                                adData.order_item_id = parser.getAttributeValue(null, "order_item_id") == null ? "" : parser.getAttributeValue(null, "order_item_id");
                                adData.cuepoint_type = parser.getAttributeValue(null, "cuepoint_type") == null ? "" : parser.getAttributeValue(null, "cuepoint_type");
                                adData.lc = parser.getAttributeValue(null, "lc") == null ? "" : parser.getAttributeValue(null, "lc");
                                adData.impression_id = parser.getAttributeValue(null, "impression_id") == null ? "" : parser.getAttributeValue(null, "impression_id");
                                // Unlike the other attributes, a missing sub defaults to "0"
                                // rather than an empty string.
                                adData.sub = parser.getAttributeValue(null, "sub") == null ? "0" : parser.getAttributeValue(null, "sub");
                                // Each ad points back to the shared VASTInfo, whose adDatas list
                                // is assigned only at the VAST end tag.
                                adData.vastInfo = vastinfo;
                                // Within an Ad only InLine children are parsed. Other events are
                                // stepped over until the Ad end tag, where the ad is appended to
                                // adDatas.
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    eventType = parser.next();
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (parser.getName().equalsIgnoreCase("InLine")) {
                                            // A new impressions list is made for each InLine and
                                            // attached to it only at the InLine end tag.
                                            impressions = new ArrayList<Impression>();
                                            // 创建一个实体
                                            InLine inline = new InLine();
                                            // AdSystem <string>
                                            // AdTitle <string>
                                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                                // Matches AdSystem, AdTitle, Impression and
                                                // Creatives by name alone, not by depth, and passes
                                                // over every other event. It stops at the InLine end
                                                // tag, where impressions and the InLine itself are
                                                // attached.
                                                eventType = parser.next();
                                                if (eventType == XmlPullParser.START_TAG) {
                                                    if (parser.getName().equalsIgnoreCase("AdSystem")) {
                                                        // Advances to the next TEXT event and keeps its
                                                        // text, so <AdSystem>Ark</AdSystem> sets AdSystem to
                                                        // Ark. The enclosing loop then resumes from that
                                                        // text event.
                                                        while (eventType != XmlPullParser.TEXT) {
                                                            eventType = parser.next();
                                                            inline.AdSystem = parser.getText();
                                                        }
                                                    } else if (parser.getName().equalsIgnoreCase("AdTitle")) {
                                                        while (eventType != XmlPullParser.TEXT) {
                                                            eventType = parser.next();
                                                            inline.AdTitle = parser.getText();
                                                        }
                                                    } else if (parser.getName().equalsIgnoreCase("Impression")) {
                                                        // Same text-reading pattern as above. Each
                                                        // Impression element with text adds one Impression
                                                        // wrapping that text, so three such tags give a list
                                                        // of three in document order.
                                                        while (eventType != XmlPullParser.TEXT) {
                                                            eventType = parser.next();
                                                            Impression impression = new Impression(parser.getText());
                                                            impressions.add(impression);
                                                        }
                                                    } else if (parser.getName().equalsIgnoreCase("Creatives")) {
                                                        // 创建一个Creatives的集合,保存Creative对象
                                                        Creatives = new ArrayList<Creative>();
                                                        // Reads Creative children until the Creatives end
                                                        // tag, where the collected list is attached to the
                                                        // InLine.
                                                        while (eventType != XmlPullParser.END_DOCUMENT) {
                                                            eventType = parser.next();
                                                            if (eventType == XmlPullParser.START_TAG) {
                                                                // The creative's id defaults to an empty string. The
                                                                // creative joins the list only at its end tag, after
                                                                // its Linear, if any, has been built.
                                                                if (parser.getName().equalsIgnoreCase("Creative")) {
                                                                    // 创建Creative实体类
                                                                    Creative creative = new Creative();
                                                                    // id: string
                                                                    creative.id = parser.getAttributeValue(null, "id") == null ? "" : parser.getAttributeValue(null, "id");
                                                                    // Only a Linear child is parsed inside a Creative;
                                                                    // other content is stepped over until the Creative
                                                                    // end tag.
                                                                    while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                        eventType = parser.next();
                                                                        if (eventType == XmlPullParser.START_TAG) {
                                                                            if (parser.getName().equalsIgnoreCase("Linear")) {
                                                                                // 创建Linear属性的实体类
                                                                                LinearAd linear = new LinearAd();
                                                                                // adzone_id: string
                                                                                linear.adzone_id = parser.getAttributeValue(null, "adzone_id") == null ? "" : parser.getAttributeValue(null, "adzone_id");
                                                                                // Handles Duration, TrackingEvents, AdParameters,
                                                                                // MediaFiles and VideoClicks. It sets
                                                                                // creative.Linear only when the Linear end tag
                                                                                // arrives.
                                                                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                                    eventType = parser.next();
                                                                                    if (eventType == XmlPullParser.START_TAG) {
                                                                                        // Duration is kept as the raw text, for example
                                                                                        // 00:00:15, with no conversion to seconds.
                                                                                        if (parser.getName().equalsIgnoreCase("Duration")) {// Duration
                                                                                            while (eventType != XmlPullParser.TEXT) {
                                                                                                eventType = parser.next();
                                                                                                linear.Duration = parser.getText();
                                                                                            }
                                                                                        } else if (parser.getName().equalsIgnoreCase("TrackingEvents")) {// TrackingEvents<array>

                                                                                            // 保存Tracking对象的集合
                                                                                            TrackingEvents = new ArrayList<Tracking>();
                                                                                            // Collects every Tracking child; the list is
                                                                                            // attached to the Linear only when the
                                                                                            // TrackingEvents end tag is seen.
                                                                                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                                                eventType = parser.next();
                                                                                                if (eventType == XmlPullParser.START_TAG) {
                                                                                                    // event and offset default to empty strings and url
                                                                                                    // takes the element's text. So <Tracking
                                                                                                    // event="start">u</Tracking> yields event start, an
                                                                                                    // empty offset and url u.
                                                                                                    if (parser.getName().equalsIgnoreCase("Tracking")) {
                                                                                                        Tracking tracking = new Tracking();
                                                                                                        // event : <string>
                                                                                                        tracking.event = parser.getAttributeValue(null, "event") == null ? "" : parser.getAttributeValue(null, "event");
                                                                                                        // offset : <string>
                                                                                                        tracking.offset = parser.getAttributeValue(null, "offset") == null ? "" : parser.getAttributeValue(null, "offset");
                                                                                                        // url : <string>
                                                                                                        while (eventType != XmlPullParser.TEXT) {
                                                                                                            eventType = parser.next();
                                                                                                            tracking.url = parser.getText();
                                                                                                        }
                                                                                                        // Each Tracking is added right after its text is
                                                                                                        // read. The Tracking end tag that follows is not a
                                                                                                        // TrackingEvents end tag, so it is passed over.
                                                                                                        TrackingEvents.add(tracking);
                                                                                                    }
                                                                                                } else if (eventType == XmlPullParser.END_TAG) {
                                                                                                    if (parser.getName().equalsIgnoreCase("TrackingEvents")) {
                                                                                                        linear.TrackingEvents = TrackingEvents;
                                                                                                        break;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else if (parser.getName().equalsIgnoreCase("AdParameters")) {// AdParameters
                                                                                            // 去掉广告参数外层的花括号
                                                                                            dspType = DSPType.ARK;
                                                                                            // AdParameters marks the response as ARK before its
                                                                                            // text is read, overriding a MIAOZHEN set by an
                                                                                            // earlier MediaFiles in the same parse.
                                                                                            while (eventType != XmlPullParser.TEXT) {
                                                                                                eventType = parser.next();
                                                                                                String tempStr = parser.getText();
                                                                                                // Strips one pair of outer braces, and only when
                                                                                                // both ends match. For example {a:1} becomes a:1, {}
                                                                                                // becomes an empty string, and a:1 without braces is
                                                                                                // kept as is. Null text passes through unchanged
                                                                                                // into the new AdParameters.
                                                                                                if (tempStr != null && tempStr.startsWith("{") && tempStr.endsWith("}")) {
                                                                                                    tempStr = tempStr.substring(1, tempStr.length() - 1);
                                                                                                }

                                                                                                adParameters = new AdParameters(tempStr);
                                                                                                linear.adParameters = adParameters;
                                                                                            }
                                                                                        } else if (parser.getName().equalsIgnoreCase("MediaFiles")) {// MediaFiles<array>
                                                                                            //创建MediaFile的集合保存MediaFile对象
                                                                                            dspType = DSPType.MIAOZHEN;
                                                                                            // With dspType set to MIAOZHEN just above, a parse
                                                                                            // whose last marker is MediaFiles reports MIAOZHEN.
                                                                                            // The list is attached to the Linear before any
                                                                                            // MediaFile is read, so the Linear holds it even if
                                                                                            // it ends up empty.
                                                                                            MediaFiles = new ArrayList<MediaFile>();
                                                                                            linear.MediaFiles = MediaFiles;
                                                                                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                                                eventType = parser.next();
                                                                                                if (eventType == XmlPullParser.START_TAG) {
                                                                                                    if (parser.getName().equalsIgnoreCase("MediaFile")) {
                                                                                                        MediaFile mediaFile = new MediaFile();
                                                                                                        // A missing width or height becomes "0" and parses
                                                                                                        // to 0, while width="640" gives 640. A value that is
                                                                                                        // not an integer throws NumberFormatException, which
                                                                                                        // ends the whole parse in the catch below with
                                                                                                        // vastinfo.adDatas not assigned by this call.
                                                                                                        mediaFile.width = Integer.parseInt((parser.getAttributeValue(null, "width") != null) ? parser.getAttributeValue(null, "width") : "0");
                                                                                                        mediaFile.height = Integer.parseInt((parser.getAttributeValue(null, "height") != null) ? parser.getAttributeValue(null, "height") : "0");
                                                                                                        mediaFile.type = (parser.getAttributeValue(null, "type") != null) ? parser.getAttributeValue(null, "type") : "";
                                                                                                        mediaFile.delivery = (parser.getAttributeValue(null, "delivery") != null) ? parser.getAttributeValue(null, "delivery") : "";
                                                                                                        // fileURL:
                                                                                                        while (eventType != XmlPullParser.TEXT) {
                                                                                                            eventType = parser.next();
                                                                                                            mediaFile.fileURL = parser.getText();
                                                                                                        }
                                                                                                        // A media file whose URL text is null or only
                                                                                                        // whitespace is dropped, so the list holds only
                                                                                                        // entries with a non-blank URL string.
                                                                                                        if (mediaFile.fileURL != null && !TextUtils.isEmpty(mediaFile.fileURL.trim())) {
                                                                                                            MediaFiles.add(mediaFile);
                                                                                                        }
                                                                                                    }
                                                                                                } else if (eventType == XmlPullParser.END_TAG) {
                                                                                                    if (parser.getName().equalsIgnoreCase("MediaFiles")) {
                                                                                                        break;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else if (parser.getName().equalsIgnoreCase("VideoClicks")) {
                                                                                            // A VideoClick is built for every VideoClicks
                                                                                            // element. Repeated ClickThrough elements overwrite
                                                                                            // each other, so the last one wins.
                                                                                            VideoClick videoClick = new VideoClick();

                                                                                            //创建ClickTracking和ClickThrough对象
                                                                                            ArrayList<String> urls = new ArrayList<String>();
                                                                                            // The click-tracking list is attached before it is
                                                                                            // filled, so URLs added below are visible through
                                                                                            // videoClick.clickTrackings.
                                                                                            videoClick.clickTrackings = urls;
                                                                                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                                                                                eventType = parser.next();
                                                                                                if (eventType == XmlPullParser.START_TAG) {
                                                                                                    // Each ClickTracking adds its text to the list in
                                                                                                    // document order.
                                                                                                    if (parser.getName().equalsIgnoreCase("ClickTracking")) {
                                                                                                        while (eventType != XmlPullParser.TEXT) {
                                                                                                            eventType = parser.next();
                                                                                                            urls.add(parser.getText());
                                                                                                        }
                                                                                                    } else if (parser.getName().equalsIgnoreCase("ClickThrough")) {
                                                                                                        while (eventType != XmlPullParser.TEXT) {
                                                                                                            eventType = parser.next();
                                                                                                            videoClick.clickThrough = new ClickThrough(parser.getText());
                                                                                                        }
                                                                                                    }
                                                                                                } else if (eventType == XmlPullParser.END_TAG) {
                                                                                                    if (parser.getName().equalsIgnoreCase("VideoClicks")) {
                                                                                                        break;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Assigned after the loop whether it stopped at the
                                                                                            // VideoClicks end tag or at END_DOCUMENT.
                                                                                            linear.VideoClicks = videoClick;
                                                                                        }
                                                                                    } else if (eventType == XmlPullParser.END_TAG) {
                                                                                        // The Linear is attached to its Creative only here,
                                                                                        // at the Linear end tag; control then returns to the
                                                                                        // Creative loop.
                                                                                        if (parser.getName().equalsIgnoreCase("Linear")) {
                                                                                            creative.Linear = linear;
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                        } else if (eventType == XmlPullParser.END_TAG) {
                                                                            // A Creative is appended only at its end tag, so a
                                                                            // Creative without a Linear child is still added,
                                                                            // with Linear unset.
                                                                            if (parser.getName().equalsIgnoreCase("Creative")) {
                                                                                Creatives.add(creative);
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else if (eventType == XmlPullParser.END_TAG) {
                                                                // Attaching the list at the end tag gives the InLine
                                                                // every Creative collected here. A second Creatives
                                                                // element in the same InLine would replace it with a
                                                                // new list.
                                                                if (parser.getName().equalsIgnoreCase("Creatives")) {
                                                                    inline.Creatives = Creatives;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (eventType == XmlPullParser.END_TAG) {
                                                    // At the InLine end, the impressions gathered above
                                                    // and the InLine itself are attached; the Ad loop
                                                    // then runs on to the Ad end tag.
                                                    if (parser.getName().equalsIgnoreCase("InLine")) {
                                                        inline.impressions = impressions;
                                                        adData.InLine = inline;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (eventType == XmlPullParser.END_TAG) {
                                        // The ad goes into the local adDatas list, which reaches
                                        // vastinfo only at the VAST end tag.
                                        if (parser.getName().equalsIgnoreCase("Ad")) {
                                            adDatas.add(adData);
                                            break;
                                        }
                                    }
                                }
                            } else if (parser.getName().equalsIgnoreCase("Policy")) {
                                // Policy is handled beside Ad in the same switch. Its cue points
                                // go into a new list, and the policy keeps a reference to vastinfo
                                // and is attached to it at the Policy end tag.
                                PolicyData policy = new PolicyData();
                                policy.vastData = vastinfo;
                                policy.policyCuePointList = new ArrayList<PolicyCuePoint>();
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    eventType = parser.next();
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (parser.getName().equalsIgnoreCase("CuePoint")) {
                                            PolicyCuePoint cuePoint = new PolicyCuePoint();
                                            // All four CuePoint attributes must be integers, and
                                            // type is mapped through CuePointType.valueOf. A
                                            // missing attribute passes null to Integer.parseInt,
                                            // and that or any non-numeric value throws
                                            // NumberFormatException, ending the whole parse in the
                                            // catch below. For example id="2" gives 2.
                                            cuePoint.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                                            cuePoint.type = CuePointType.valueOf(Integer.parseInt(parser.getAttributeValue(null, "type")));
                                            cuePoint.duration = Integer.parseInt(parser.getAttributeValue(null, "duration"));
                                            cuePoint.startTime = Integer.parseInt(parser.getAttributeValue(null, "startTime"));
                                            policy.policyCuePointList.add(cuePoint);
                                        }
                                    } else if (eventType == XmlPullParser.END_TAG) {
                                        // A later Policy element in the same document replaces
                                        // this one on vastinfo.
                                        if (parser.getName().equalsIgnoreCase("Policy")) {
                                            vastinfo.policy = policy;
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The VAST end tag is the only place adDatas is attached. break
                            // parseLoop leaves the outer loop directly, not just the switch.
                            if (parser.getName().equalsIgnoreCase("VAST")) {
                                vastinfo.adDatas = adDatas;
                                break parseLoop;
                            }
                            break;
                        default:
                            break;
                    }
                    // 如果xml没有结束，则导航到下一个节点
                    eventType = parser.next();
                }
            }

            // After parsing, the same stream is read again with the platform default charset, and
            // whatever lines the reader can still get are appended to vastinfo.xmlStr. How much
            // remains depends on how far the parser has already consumed the stream.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {// 提供readLine()读取一行内容。
                // readLine drops line terminators, so the appended text is the lines joined with
                // no separator.
                vastinfo.xmlStr += line;
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed. The method then returns whatever vastinfo
            // holds, which can be null or partly filled.
            e.printStackTrace();
        }
        return vastinfo;
    }

    /**
     * Overload for XML already in memory: it wraps the string's bytes in a stream and delegates.
     * getBytes uses the platform default charset while the parser decodes UTF-8, and a null xml
     * throws NullPointerException here because no catch surrounds it.
     */
    public static VASTInfo parseAd(String xml, String arkTag) {
        InputStream in = new ByteArrayInputStream(xml.getBytes());
        VASTInfo vast = parseAd(in, arkTag);
        return vast;
    }

}
