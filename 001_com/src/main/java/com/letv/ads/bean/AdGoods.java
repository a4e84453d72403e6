/*
 * Holds the data for one ad overlay (贴片), covering the product, card and vote kinds named in the
 * comments below, as public fields that callers fill and read directly. Nested constant interfaces
 * list the int and string codes that some of these fields take. Two nested holders, AdGoodsInfo
 * and AdOption, carry the list entries. The object can move between Android components as a
 * Parcelable or be stored through Java serialization. writeToParcel and the Parcel constructor
 * must stay in step, because each value is read back in exactly the order it was written and
 * nothing in the Parcel marks where one field ends.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every field is public and mutable and starts at its Java default: ints at 0 and references at
 * null. A showType or spStyle that is never set is therefore 0, which matches none of the codes
 * below.
 */
public class AdGoods implements Parcelable ,Serializable{
    /**
     * Codes for showType. The numbering skips 5 and 7, so a value of 0, 5 or 7 matches no constant
     * here.
     */
    public interface ShowType{
        //乐迈贴片
        int SHOWTYPE_LEMAIL = 1;
        //阿里贴片
        int SHOWTYPE_ALI = 2;
        //卡片贴片
        int SHOWTYPE_CARD = 3;
        //大屏商品贴片
        int SHOWTYPE_GOODS = 4;
        //投票贴片
        int SHOWTYPE_VOTE = 6;
        //大屏贴片
        int SHOWTYPE_BIG_SCREEN = 8;
    }

    /**
     * Int codes for the jump kind. The jumpType field is a String, so these must be converted
     * before they can be compared with it.
     */
    public interface JumpType{
        /** native */
        int JUMP_TYPE_NATIVE = 1;
        /** WEBVIEW */
        int JUMP_TYPE_WEBVIEW = 2;
        /** 非通贴片*/
        int JUMP_TYPE_NON_UNIVERSAL = 3;
    }

    /**
     * Int codes that the v_template comment points to, although v_template itself holds a String.
     * The third code's comment says it means text plus image.
     */
    public interface TemplateType{
        /** 文字 */
        int TEMPLATETYPE_TEXT = 1;
        /** 图片 */
        int TEMPLATETYPE_IMAGE = 2;
        /** 文字+图片 */
        int TEMPLATETYPE_START = 3;
    }

    /**
     * Int codes for v_output, which is also stored as a String.
     */
    public interface OutputType{
        /** 百分比 */
        int OUTPUTTYPE_PERCENTAGE = 1;
        /** 有/没有 */
        int OUTPUTTYPE_CORRECT_OR_ERRORS = 2;
        /** 票数 */
        int OutputType_VOTE_COUNT = 3;
    }

    /**
     * Codes for the int goodsType field. 2 is not used, so a 2 or an unset 0 matches none of them.
     */
    public interface GoodsType{
        /** 单品 */
        int SINGLE_PRODUCT = 1;
        /** 多品 */
        int SUIT = 3;
        /** 加价购 */
        int ADDITIONAL_PRICE = 4;
    }

    /**
     * These are string keys rather than URLs. DETAIL_URL and COMMENT_URL equal the names of the
     * detail_url and comment_url fields below.
     */
    public interface GoodsUrl{
        /** 购买url */
        String BUY_CART__URL = "buycart_btn";
        /** 详情url */
        String DETAIL_URL = "detail_url";
        /** 评论url */
        String COMMENT_URL = "comment_url";
    }

    public interface TemplateStyle{
        /** 第一种样式 */
        int FIRST_STYLE = 1;
        /** 第二种样式 */
        int SECOND_STYLE = 2;
    }

    /**
     * Codes for spStyle, running from 1 to 5 with no gaps.
     */
    public interface ShoppingStyle{
        /** 购物车  走购物车流程*/
        int  SHOPPING_CART = 1;
        /** 点击下单 走下单流程*/
        int ORDER = 2;
        /** 第三方  跳转第三方url */
        int THIRDPARTY = 3;
        /** 扫码，跳转二维码 */
        int SWEEPCODE = 4;
        /** 乐视TV点击进入大屏页 宫格，列表，海报墙 */
        int TV_CLICK_BURROW = 5;
    }

    /**
     * Lowercase tags for googsSource. The field name is spelled that way, so search for
     * googsSource rather than goodsSource when tracing where it is used.
     */
    public interface GoodsSource{
        /** 商品信息来源于第三方*/
        String GOODS_SOURCE_THIRDPARTY_STR = "thirdparty";
        /** 商品信息来源于乐视商城*/
        String GOODS_SOURCE_LEMALL_STR = "lemail";
        /** 商品信息来源于王酒网*/
        String GOODS_SOURCE_WANGJIUWANG_STR = "wangjiu";
    }

    //商品类型，阿里 商城
    public int showType;
    //跳转url
    public String jumpUrl;
    public String productId;
    //商品id
    public String goodsId;
    //商品名称
    public String title;
    //商品副标题
    public String intro;
    public String goodsPriceText;
    //商品原价
    public String goodsOriginalPrice;
    //商品现价
    public String goodsGoingPrice;
    //商品缩略图
    public ArrayList<AdGoodsInfo> goodsThumbs;
    //商品介绍图
    public ArrayList<AdGoodsInfo> goodsDetails;
    //是否是乐会员频道
    public int isMemberChannel;
    //商品url
    public String goodsTraceUrl;
    public String goodsLocalPath;
    /**
     * Declared among the product fields but written to the Parcel among the vote fields, after
     * v_activityid and before v_canRepeat. The Parcel order, not this declaration order, is what
     * writeToParcel and the constructor must agree on.
     */
    public String v_isSingle;
    //是否可重复
    public String v_canRepeat;
    //右边按钮 文字
    public String buttonText;
    //右边按钮红色 提示文字
    public String xcodeText;
    //红色文字展示时长
    public String cardOneDuration;
    //右边按钮抖动文字展示时长
    public String cardTwoDuration;

    /**
     * A String, not a number, like every count in this class (commentCount, focusCount, likeCount,
     * markCount and AdOption.v_count). Any parsing is left to the reader.
     */
    public String prizeCount;
    /** @see ShoppingStyle */
    public int spStyle;
    /**
     * Declared early but written near the end of the Parcel, right after trackingEventMap.
     */
    public String subtitle;


    // 投票贴片字段
    /** 贴片模板类型 TemplateType */
    public String v_template;
    /** 贴片输出样式 OutputType */
    public String v_output;
    /** 贴片的文案内容 */
    public String v_cart_text;
    /** 贴片右上角倒计数 */
    public String v_cart_duration;
    /** 右上角倒计时样式 */
    public String v_cart_icon;
    /** 贴片的背景图片 */
    public String v_background_img;
    public String v_icon_duration;
    /** 贴片on 触发按钮样式 */
    public String v_support_icon;
    /** 贴片的内容列表 */
    public ArrayList<AdOption> v_options;
    /** 绑定互动贴片的素材ID */
    public String v_activityid;
    /** 问卷内容标题 */
    public String v_title;
    /** 贴片正确答案index */
    public String v_right_answer;
    /** 未登陆答案重复码 */
    public String v_repeat_code;



    public String short_id;
    /** 商品类型 */
    public int goodsType;
    /**
     * Held as a String; JumpType lists the matching int codes.
     */
    public String jumpType;

    //商品来源
    /** @see GoodsSource */
    public String googsSource;

    /**
     * Holds AdGoodsInfo entries like goodsThumbs and takes the same writeList/readList path. A
     * null list is therefore restored as an empty list.
     */
    public ArrayList<AdGoodsInfo> switchs;

    //详情
    public String detail_url;
    //评论
    public String comment_url;
    //评论数
    public String commentCount;

    //关注人数
    public String focusCount;
    //喜欢人数
    public String likeCount;
    //标记人数
    public String markCount;
    /**
     * Int style code written with writeInt; it is 0 when unset.
     */
    public int tmpStyle;
    //文字按钮
    public String spStyleText;
    //红色文字按钮
    public String cardTypeText;
    /**
     * A list of AdGoodsInfo entries, written right after cardTypeText.
     */
    public ArrayList<AdGoodsInfo> cardUrl;
    //文字按钮
    public String backText;
    //文字按钮
    public String okText;
    //跳转第三方product_type
    public String product_type;
    //分类，品牌ID
    public String category_id;
    //跳转第三方have_mmsid
    public String have_mmsid;
    //按钮文字
    public String cartEmtpyText;
    //贴片统计数据
    public HashMap<String, String> trackingEventMap;
    /**
     * Fixed so that Java serialization keeps accepting stored AdGoods objects after compatible
     * field changes. Changing this number makes existing serialized copies fail to load.
     */
    private static final long serialVersionUID = 3199923999745987746L;

    /**
     * Three-string entry used by goodsThumbs, goodsDetails, switchs and cardUrl. It is
     * Serializable as well, so those lists survive Java serialization of the enclosing AdGoods.
     */
    public static class AdGoodsInfo implements Parcelable,Serializable{
        private static final long serialVersionUID = -954399941858886455L;
        public String data;
        public String name;
        public String title;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes data, name and title in that order, and the Parcel constructor below reads them
         * in the same order. writeString records null distinctly, so null fields come back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.data);
            dest.writeString(this.name);
            dest.writeString(this.title);
        }

        public AdGoodsInfo() {
        }

        protected AdGoodsInfo(Parcel in) {
            this.data = in.readString();
            this.name = in.readString();
            this.title = in.readString();
        }

        /**
         * AdGoods reads these entries with readList and this class's loader, and that lookup needs
         * this static CREATOR to rebuild each entry.
         */
        public final static Creator<AdGoodsInfo> CREATOR = new Creator<AdGoodsInfo>() {
            public AdGoodsInfo createFromParcel(Parcel source) {
                return new AdGoodsInfo(source);
            }

            public AdGoodsInfo[] newArray(int size) {
                return new AdGoodsInfo[size];
            }
        };

        /**
         * Quotes each string, so a null prints as 'null' and an empty string as ''.
         */
        @Override
        public String toString() {
            return "AdGoodsInfo{" +
                    "data='" + data + '\'' +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Entry type for v_options. Each of its five values is a String, including the count.
     */
    public static class AdOption implements Parcelable,Serializable{
        private static final long serialVersionUID = 1188558144672109702L;
        public String v_id;
        public String v_icon;
        public String v_name;
        public String v_imgurl;
        public String v_count;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings in declaration order. The Parcel constructor must read the same
         * five in the same order, or every later value in the enclosing AdGoods Parcel shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.v_id);
            dest.writeString(this.v_icon);
            dest.writeString(this.v_name);
            dest.writeString(this.v_imgurl);
            dest.writeString(this.v_count);
        }

        public AdOption() {
        }

        protected AdOption(Parcel in) {
            this.v_id = in.readString();
            this.v_icon = in.readString();
            this.v_name = in.readString();
            this.v_imgurl = in.readString();
            this.v_count = in.readString();
        }

        public final static Creator<AdOption> CREATOR = new Creator<AdOption>() {
            public AdOption createFromParcel(Parcel source) {
                return new AdOption(source);
            }

            public AdOption[] newArray(int size) {
                return new AdOption[size];
            }
        };

        @Override
        public String toString() {
            return "AdOption{" +
                    "v_id='" + v_id + '\'' +
                    ", v_icon='" + v_icon + '\'' +
                    ", v_name='" + v_name + '\'' +
                    ", v_imgurl='" + v_imgurl + '\'' +
                    ", v_count='" + v_count + '\'' +
                    '}';
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the AdGoods(Parcel) constructor replays. Ints use
     * writeInt, strings writeString, lists writeList and the tracking map writeSerializable. The
     * sequence differs from the declaration order (jumpUrl near the end, v_isSingle among the vote
     * fields), so add a new field at the same point in both methods. Any mismatch misreads every
     * later value instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showType);
        dest.writeString(this.productId);
        dest.writeString(this.goodsId);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.goodsPriceText);
        dest.writeString(this.goodsOriginalPrice);
        dest.writeString(this.goodsGoingPrice);
        // writeList tags each entry with its type, so readList can rebuild the AdGoodsInfo
        // objects. A null list is written as a count of -1 and read back as an empty list, not
        // null.
        dest.writeList(this.goodsThumbs);
        dest.writeList(this.goodsDetails);
        dest.writeInt(this.isMemberChannel);
        dest.writeString(this.goodsTraceUrl);
        dest.writeString(this.goodsLocalPath);

        dest.writeString(this.buttonText);
        dest.writeString(this.xcodeText);
        dest.writeString(this.cardOneDuration);
        dest.writeString(this.cardTwoDuration);

        dest.writeString(this.prizeCount);

        dest.writeInt(this.spStyle);

        dest.writeString(this.v_template);
        dest.writeString(this.v_output);
        dest.writeString(this.v_cart_text);
        dest.writeString(this.v_cart_duration);
        dest.writeString(this.v_cart_icon);
        dest.writeString(this.v_background_img);
        dest.writeString(this.v_icon_duration);
        dest.writeString(this.v_support_icon);
        dest.writeString(this.v_title);
        dest.writeString(this.v_activityid);
        dest.writeString(this.v_isSingle);
        dest.writeString(this.v_canRepeat);
        dest.writeString(this.v_right_answer);
        dest.writeString(this.v_repeat_code);
        dest.writeList(this.v_options);
        dest.writeString(this.short_id);
        dest.writeInt(this.goodsType);
        dest.writeString(this.jumpType);
        dest.writeString(this.googsSource);
        dest.writeList(this.switchs);

        dest.writeString(this.detail_url);
        dest.writeString(this.comment_url);
        dest.writeString(this.commentCount);

        dest.writeString(this.focusCount);
        dest.writeString(this.likeCount);
        dest.writeString(this.markCount);
        dest.writeInt(this.tmpStyle);
        dest.writeString(this.spStyleText);
        dest.writeString(this.cartEmtpyText);
        // The map goes through Java serialization inside the Parcel. A null map is read back as
        // null.
        dest.writeSerializable(this.trackingEventMap);
        dest.writeString(this.subtitle);
        dest.writeString(this.cardTypeText);
        dest.writeList(this.cardUrl);
        dest.writeString(this.okText);
        dest.writeString(this.backText);
        dest.writeString(this.jumpUrl);

        dest.writeString(this.product_type);
        dest.writeString(this.category_id);
        dest.writeString(this.have_mmsid);
    }

    /**
     * Leaves every field at its Java default, for code that fills the fields one by one.
     */
    public AdGoods() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. It is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected AdGoods(Parcel in) {
        this.showType = in.readInt();
        this.productId = in.readString();
        this.goodsId = in.readString();
        this.title = in.readString();
        this.intro = in.readString();
        this.goodsPriceText = in.readString();
        this.goodsOriginalPrice = in.readString();
        this.goodsGoingPrice = in.readString();
        // readList appends into an existing list, so each list is created first. As a result, list
        // fields are never null after unparcelling.
        this.goodsThumbs = new ArrayList<AdGoodsInfo>();
        in.readList(this.goodsThumbs, AdGoodsInfo.class.getClassLoader());
        this.goodsDetails = new ArrayList<AdGoodsInfo>();
        in.readList(this.goodsDetails, AdGoodsInfo.class.getClassLoader());
        this.isMemberChannel = in.readInt();
        this.goodsTraceUrl = in.readString();
        this.goodsLocalPath = in.readString();

        this.buttonText = in.readString();
        this.xcodeText = in.readString();
        this.cardOneDuration = in.readString();
        this.cardTwoDuration = in.readString();

        this.prizeCount = in.readString();

        this.spStyle = in.readInt();

        this.v_template = in.readString();
        this.v_output = in.readString();
        this.v_cart_text = in.readString();
        this.v_cart_duration = in.readString();
        this.v_cart_icon = in.readString();
        this.v_background_img = in.readString();
        this.v_icon_duration = in.readString();
        this.v_support_icon = in.readString();
        this.v_title = in.readString();
        this.v_activityid = in.readString();
        this.v_isSingle = in.readString();
        this.v_canRepeat = in.readString();
        this.v_right_answer = in.readString();
        this.v_repeat_code = in.readString();
        this.v_options = new ArrayList<AdOption>();
        in.readList(this.v_options, AdOption.class.getClassLoader());

        this.short_id = in.readString();
        this.goodsType = in.readInt();
        this.jumpType = in.readString();
        this.googsSource = in.readString();
        this.switchs = new ArrayList<AdGoodsInfo>();
        in.readList(this.switchs,AdGoodsInfo.class.getClassLoader());

        this.detail_url = in.readString();
        this.comment_url = in.readString();
        this.commentCount = in.readString();

        this.focusCount = in.readString();
        this.likeCount = in.readString();
        this.markCount = in.readString();
        this.tmpStyle = in.readInt();
        this.spStyleText = in.readString();
        this.cartEmtpyText = in.readString();

        // Unchecked cast. It holds for Parcels made by writeToParcel, which wrote a HashMap or
        // null at this slot.
        this.trackingEventMap = (HashMap<String, String>) in.readSerializable();

        this.subtitle = in.readString();
        this.cardTypeText = in.readString();
        this.cardUrl = new ArrayList<AdGoodsInfo>();
        in.readList(this.cardUrl, AdGoodsInfo.class.getClassLoader());
        this.okText = in.readString();
        this.backText = in.readString();
        this.jumpUrl = in.readString();

        this.product_type = in.readString();
        this.category_id = in.readString();
        this.have_mmsid = in.readString();
    }

    /**
     * Used by the framework to rebuild AdGoods from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<AdGoods> CREATOR = new Creator<AdGoods>() {
        @Override
        public AdGoods createFromParcel(Parcel source) {
            return new AdGoods(source);
        }

        @Override
        public AdGoods[] newArray(int size) {
            return new AdGoods[size];
        }
    };

    /**
     * Builds a debug string of each field. Lists print through the AdGoodsInfo and AdOption
     * toString methods, and null strings print as 'null'.
     */
    @Override
    public String toString() {
        return "AdGoods{" +
                "showType=" + showType +
                ", productId='" + productId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", goodsPriceText='" + goodsPriceText + '\'' +
                ", goodsOriginalPrice='" + goodsOriginalPrice + '\'' +
                ", goodsGoingPrice='" + goodsGoingPrice + '\'' +
                ", goodsThumbs=" + goodsThumbs +
                ", goodsDetails=" + goodsDetails +
                ", isMemberChannel=" + isMemberChannel +
                ", goodsTraceUrl='" + goodsTraceUrl + '\'' +
                ", goodsLocalPath='" + goodsLocalPath + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", xcodeText='" + xcodeText + '\'' +
                ", cardOneDuration='" + cardOneDuration + '\'' +
                ", cardTwoDuration='" + cardTwoDuration + '\'' +
                ", prizeCount='" + prizeCount + '\'' +
                ", spStyle=" + spStyle +
                ", v_template='" + v_template + '\'' +
                ", v_output='" + v_output + '\'' +
                ", v_cart_text='" + v_cart_text + '\'' +
                ", v_cart_duration='" + v_cart_duration + '\'' +
                ", v_cart_icon='" + v_cart_icon + '\'' +
                ", v_background_img='" + v_background_img + '\'' +
                ", v_icon_duration='" + v_icon_duration + '\'' +
                ", v_support_icon='" + v_support_icon + '\'' +
                ", v_title='" + v_title + '\'' +
                ", v_activityid='" + v_activityid + '\'' +
                ", v_isSingle='" + v_isSingle + '\'' +
                ", v_canRepeat='" + v_canRepeat + '\'' +
                ", v_right_answer='" + v_right_answer + '\'' +
                ", v_repeat_code='" + v_repeat_code + '\'' +
                ", v_options=" + v_options +
                ", short_id='" + short_id + '\'' +
                ", goodsType=" + goodsType +
                ", jumpType='" + jumpType + '\'' +
                ", googsSource='" + googsSource + '\'' +
                ", switchs=" + switchs +
                ", detail_url='" + detail_url + '\'' +
                ", comment_url='" + comment_url + '\'' +
                ", commentCount='" + commentCount + '\'' +

                ", focusCount='" + focusCount + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", markCount='" + markCount + '\'' +
                ", tmpStyle=" + tmpStyle +
                ", spStyleText='" + spStyleText + '\'' +
                ", cartEmtpyText='" + cartEmtpyText + '\'' +
                ", trackingEventMap=" + trackingEventMap +
                ", subtitle='" + subtitle + '\'' +
                ", cardTypeText='" + cardTypeText + '\'' +
                ", cardUrl=" + cardUrl +
                ", okText='" + okText + '\'' +
                ", backText='" + backText + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", product_type='" + product_type + '\'' +
                ", category_id='" + category_id + '\'' +
                ", have_mmsid='" + have_mmsid + '\'' +
                '}';
    }

    //贴片点击统计事件名后缀
    private static final String TRACKING_EVENT_NAMESUFFIX = "-click";
}
