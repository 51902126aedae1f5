/*
 * Collects the string keys, labels and integer codes shared across the mediation package, as
 * public static final fields of one class that has no methods and no mutable state. Every field is
 * a primitive or String compile-time constant, so Java copies its value into each class that reads
 * it, and a changed value only takes effect in readers that are recompiled. Fields are grouped by
 * comment blocks, and most integer groups occupy their own numeric block, such as 10xx to 14xx for
 * callbacks and 30xx to 35xx for reporting events. A nested Gender class holds three more string
 * values.
 */
package app.mediation.constants;

/**
 * Use this class to define all constants used in the Mediation Package.
 */
public class MediationConstants {

    /**
     * Provider names.
     */
    public static final String COMPANY_NAME = "SupersonicAds";
    /**
     * Both provider names are plain literals, so any code that matches against them compares
     * exact, case-sensitive text.
     */
    public static final String SDK_NAME = "IronSource";

    /**
     * The mediation tag for all logs.
     */
    public static final String TAG_MEDIATION = "Mediation";
    /**
     * Holds the same text as TAG_MEDIATION, so String.equals cannot tell the two apart, and both
     * literals resolve to one interned String instance.
     */
    public static final String MEDIATION_LABEL = "Mediation";

    /**
     * Flags for disabled and enabled.
     */
    public static final int FLAG_DISABLED = 0;
    /**
     * Only zero and one are named, so any other int has no meaning defined by this class.
     */
    public static final int FLAG_ENABLED = 1;

    /**
     * User generated key.
     */
    public static final String USER_GENERATED_KEY = "userGenerated";

    /**
     * Ad Unit Types.
     */
    public static final String TYPE_REWARDED_VIDEO = "rewardedvideo";
    /**
     * Type keys are lowercase with no separators, unlike the spaced labels below, so a comparison
     * with "rewardedVideo" would not match TYPE_REWARDED_VIDEO.
     */
    public static final String TYPE_INTERSTITIAL = "interstitial";

    /**
     * Ad Unit Labels.
     */
    public static final String REWARDED_VIDEO_LABEL = "Rewarded Video";
    /**
     * Labels exist for four ad units, while type keys and abbreviations are defined only for
     * rewarded video and interstitial.
     */
    public static final String INTERSTITIAL_LABEL = "Interstitial";
    public static final String OFFERWALL_LABEL = "Offerwall";
    public static final String BANNER_LABEL = "Banner";

    /**
     * Ad Unit Abbreviations.
     */
    public static final String RV_ABBREVIATION = "RV";
    public static final String IS_ABBREVIATION = "IS";

    /**
     * Event labels.
     */
    public static final String EVENT_START_ADAPTER = "startAdapter";

    /**
     * Params Keys.
     */
    public static final String KEY_REQUEST_URL = "requestUrl";
    /**
     * Parameter keys use camelCase, and each key text is distinct, so they can share one map
     * without overwriting each other.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_RESULT = "result";
    public static final String KEY_TRANS_ID = "transId";
    public static final String KEY_DYNAMIC_USER_ID = "dynamicUserId";
    public static final String KEY_DYNAMIC_DEMAND_SOURCE = "dynamicDemandSource";

    /**
     * Error Reasons.
     */
    public static final String ERROR_NO_INTERNET = "noInternetConnection";
    /**
     * These reasons are strings, a separate space from the numeric ERROR_CODE values further down,
     * so a reason cannot be compared with a code directly.
     */
    public static final String ERROR_NO_SERVER_RESPONSE = "noServerResponse";
    public static final String ERROR_INVALID_SERVER_RESPONSE = "serverResponseIsNotValid";
    public static final String ERROR_INVALID_APP_KEY = "invalidAppKey";

    /**
     * Dynamic User Id.
     */
    public static final String GAID_KEY = "GAID";
    public static final String UUID_KEY = "UUID";

    /**
     * Error Codes.
     */
    public static final int ERROR_CODE_NETWORK_TIMEOUT = 81000;
    /**
     * All values in this block are distinct, so they can serve together as case labels in one
     * switch, where a duplicate value would fail compilation. Most sit under the 81xxx, 82xxx and
     * 83xxx prefixes, with ERROR_CODE_SDK_DISABLED alone at 90019.
     */
    public static final int ERROR_CODE_NETWORK_FAILURE = 81001;
    public static final int ERROR_CODE_LOAD_FAILURE = 82000;
    public static final int ERROR_CODE_SHOW_FAILURE = 83000;
    public static final int ERROR_CODE_CONNECTION = 81312;
    public static final int ERROR_CODE_CACHE = 81313;
    public static final int ERROR_CODE_SESSION = 82312;
    public static final int ERROR_CODE_REQUEST = 82313;
    public static final int ERROR_CODE_AUCTION_FAILURE = 81314;
    public static final int ERROR_CODE_AUCTION_TIMEOUT = 82314;
    public static final int ERROR_CODE_ADAPTER = 81315;
    public static final int ERROR_CODE_INSTANCE_FAILURE = 83314;
    public static final int ERROR_CODE_PLACEMENT = 81316;
    public static final int ERROR_CODE_CONFIG_FAILURE = 81317;
    public static final int ERROR_CODE_TOKEN_FAILURE = 82317;
    public static final int ERROR_CODE_CREDIT_FAILURE = 83317;
    /**
     * Declaration order does not follow numeric order; for example 81318 is followed by 83003. A
     * free value must be found by checking the numbers, not the position in the list.
     */
    public static final int ERROR_CODE_UNKNOWN = 81318;
    public static final int ERROR_CODE_BAD_RESPONSE = 83003;
    public static final int ERROR_CODE_NO_FILL = 83004;
    public static final int ERROR_CODE_INVALID_KEY = 83005;
    public static final int ERROR_CODE_SERVER_ERROR = 83006;
    public static final int ERROR_CODE_PARSE_ERROR = 83007;
    public static final int ERROR_CODE_SDK_DISABLED = 90019;

    /**
     * Report Parameters Keys.
     */
    public static final String KEY_PROGRAMMATIC = "programmatic";
    /**
     * KEY_ERROR_CODE names a parameter key, not one of the numeric error codes above.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_REWARD_NAME = "rewardName";
    public static final String KEY_REWARD_AMOUNT = "rewardAmount";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_PROVIDER = "provider";
    public static final String KEY_REASON = "reason";
    public static final String KEY_INSTANCE_TYPE = "instanceType";
    public static final String KEY_AUCTION_ID = "auctionId";
    public static final String KEY_PLACEMENT = "placement";
    public static final String KEY_EXT1 = "ext1";
    public static final String KEY_IS_DEMAND_ONLY = "isDemandOnly";
    public static final String KEY_AUCTION_TRIALS = "auctionTrials";
    public static final String KEY_AUCTION_FALLBACK = "auctionFallback";
    public static final String KEY_SESSION_DEPTH = "sessionDepth";

    /**
     * Reporting Record Type.
     */
    public static final int RECORD_TYPE_INIT = 14;
    /**
     * Record types are distinct but not ascending in declaration order: 514 comes before 140 and
     * 40.
     */
    public static final int RECORD_TYPE_LOAD = 114;
    public static final int RECORD_TYPE_SHOW = 514;
    public static final int RECORD_TYPE_CLICK = 140;
    public static final int RECORD_TYPE_CLOSE = 40;
    public static final int RECORD_TYPE_REWARD = 41;
    public static final int RECORD_TYPE_IMPRESSION = 50;
    public static final int RECORD_TYPE_ERROR = 51;
    public static final int RECORD_TYPE_SESSION = 52;
    public static final int RECORD_TYPE_AUCTION = 302;
    public static final int RECORD_TYPE_CONFIG = 305;

    /**
     * Nothing in this class states the unit of these four ungrouped limits, so their meaning lies
     * with the code that reads them.
     */
    public static final int SALT_LENGTH = 62;
    public static final int SHORT_ID_LENGTH = 12;
    public static final int MAX_RETRIES = 5;
    public static final int PERCENT_MAX = 100;

    /**
     * Ad Units Channels.
     */
    public static final int CHANNEL_DEFAULT = 1;
    /**
     * CHANNEL_DEFAULT and FLAG_ENABLED both equal 1, so an int alone cannot show which group it
     * came from.
     */
    public static final int CHANNEL_SECONDARY = 2;

    /**
     * App language tracking tags.
     */
    public static final String ANDROIDX_TAG = "androidx=";
    /**
     * ANDROIDX_TAG ends with "=" and carries no value, whereas each language tag holds a complete
     * key=value pair.
     */
    public static final String LANGUAGE_KOTLIN_TAG = "appLanguage=Kotlin";
    public static final String LANGUAGE_JAVA_TAG = "appLanguage=Java";

    public static final int INIT_DELAY_MS = 150;
    public static final int LOAD_TIMEOUT_MS = 250;
    /**
     * At 102, this event sits outside the blocks below, which start at 1000.
     */
    public static final int EVENT_INIT_STARTED = 102;

    /**
     * Init view result codes.
     */
    public static final int INIT_STATUS_SUCCESS = 2100;
    /**
     * Init results run consecutively from 2100 to 2103, and CONFIG_LOADED and CONFIG_FAILED
     * continue the same 21xx block at 2110 and 2111.
     */
    public static final int INIT_STATUS_CHANGED = 2101;
    public static final int INIT_STATUS_FAILED = 2102;
    public static final int INIT_STATUS_TIMEOUT = 2103;

    /**
     * Controller callback events.
     */
    public static final int CONFIG_LOADED = 2110;
    public static final int CONFIG_FAILED = 2111;

    /**
     * RV controller callbacks.
     */
    public static final int CALLBACK_RV_INIT_SUCCESS = 1000;
    /**
     * Rewarded video callbacks use the 10xx block with gaps: 1004 and 1007 to 1009 are unused, and
     * 1011 is declared after 1012.
     */
    public static final int CALLBACK_RV_INIT_FAILED = 1001;
    public static final int CALLBACK_RV_AD_READY = 1002;
    public static final int CALLBACK_RV_AD_UNAVAILABLE = 1003;
    public static final int CALLBACK_RV_AD_OPENED = 1005;
    public static final int CALLBACK_RV_AD_CLOSED = 1006;
    public static final int CALLBACK_RV_SHOW_FAILED = 1010;
    public static final int CALLBACK_RV_AD_SHOW_REPORTED = 1012;
    public static final int CALLBACK_RV_AD_ERROR = 1011;

    /**
     * RV reporting events.
     */
    public static final int EVENT_RV_LOAD_SUCCESS = 3001;
    /**
     * Reporting events are grouped by ad unit in hundreds: 30xx for rewarded video, 31xx for
     * interstitial, 32xx for banner and 33xx for offerwall.
     */
    public static final int EVENT_RV_LOAD_FAILURE = 3002;
    public static final int EVENT_RV_OPENED = 3005;
    public static final int EVENT_RV_SHOW_FAILURE = 3008;
    public static final int EVENT_RV_CLICK = 3011;
    public static final int EVENT_RV_ENDED = 3012;
    public static final int EVENT_RV_REWARD_GRANTED = 3015;

    /**
     * IS controller callbacks.
     */
    public static final int CALLBACK_IS_INIT_SUCCESS = 1100;
    /**
     * Interstitial callbacks use 11xx, jumping from 1102 to 1110.
     */
    public static final int CALLBACK_IS_INIT_FAILED = 1101;
    public static final int CALLBACK_IS_AD_READY = 1102;
    public static final int CALLBACK_IS_AD_UNAVAILABLE = 1110;
    public static final int CALLBACK_IS_AD_OPENED = 1111;
    public static final int CALLBACK_IS_AD_CLOSED = 1112;
    public static final int CALLBACK_IS_AD_CLICKED = 1113;

    /**
     * IS reporting events.
     */
    public static final int EVENT_IS_LOAD_SUCCESS = 3100;
    /**
     * Interstitial events skip from 3100 to 3110 and then run consecutively to 3115.
     */
    public static final int EVENT_IS_LOAD_FAILURE = 3110;
    public static final int EVENT_IS_OPEN = 3111;
    public static final int EVENT_IS_SHOW_FAILURE = 3112;
    public static final int EVENT_IS_CLICK = 3113;
    public static final int EVENT_IS_ENDED = 3114;
    public static final int EVENT_IS_REWARD = 3115;

    /**
     * BN controller callbacks.
     */
    public static final int CALLBACK_BN_INIT_SUCCESS = 1200;
    /**
     * Banner callbacks run consecutively from 1200 to 1207, and the offerwall callbacks below
     * continue in the same 12xx block from 1208.
     */
    public static final int CALLBACK_BN_INIT_FAILED = 1201;
    public static final int CALLBACK_BN_AD_LOADED = 1202;
    public static final int CALLBACK_BN_AD_LOAD_FAILED = 1203;
    public static final int CALLBACK_BN_AD_CLICKED = 1204;
    public static final int CALLBACK_BN_AD_EXPANDED = 1205;
    public static final int CALLBACK_BN_AD_COLLAPSED = 1206;
    public static final int CALLBACK_BN_AD_LEFT_APP = 1207;

    /**
     * BN reporting events.
     */
    public static final int EVENT_BN_LOAD = 3200;
    /**
     * Banner defines only two reporting events, 3200 and 3201.
     */
    public static final int EVENT_BN_LOAD_FAILURE = 3201;

    /**
     * OW controller callbacks.
     */
    public static final int CALLBACK_OW_INIT_SUCCESS = 1208;
    public static final int CALLBACK_OW_INIT_FAILED = 1209;
    public static final int CALLBACK_OW_CREDITED = 1210;
    public static final int CALLBACK_OW_CREDIT_FAILED = 1211;
    public static final int CALLBACK_OW_AVAILABLE = 1212;
    /**
     * These two values sit just above the SDK callbacks at 1300 to 1302, and CALLBACK_OW_CLOSED at
     * 1400 is one below CALLBACK_ADAPTER_INIT. A range test by hundreds therefore cannot isolate
     * offerwall callbacks.
     */
    public static final int CALLBACK_OW_SHOW_FAILED = 1310;
    public static final int CALLBACK_OW_OPENED = 1311;
    public static final int CALLBACK_OW_CLOSED = 1400;

    /**
     * OW reporting events.
     */
    public static final int EVENT_OW_OPEN = 3300;
    public static final int EVENT_OW_SHOW_FAILURE = 3301;
    public static final int EVENT_OW_CLOSE = 3302;
    public static final int EVENT_OW_CREDIT = 3303;
    public static final int EVENT_OW_CREDIT_FAILURE = 3304;
    public static final int EVENT_OW_CLICK_EVENT = 3305;
    public static final int EVENT_OW_AVAILABLE_CHANGED = 3306;
    /**
     * Offerwall events run consecutively from 3300 to 3307.
     */
    public static final int EVENT_OW_UNAVAILABLE = 3307;

    /**
     * SDK Initialization callbacks.
     */
    public static final int CALLBACK_SDK_INIT = 1300;
    /**
     * SDK initialization callbacks run consecutively from 1300 to 1302.
     */
    public static final int CALLBACK_SDK_READY = 1301;
    public static final int CALLBACK_SDK_ERROR = 1302;

    /**
     * Adapter callbacks.
     */
    public static final int CALLBACK_ADAPTER_INIT = 1401;
    /**
     * Adapter callbacks are 1401 and 1500, neighbouring CALLBACK_OW_CLOSED at 1400.
     */
    public static final int CALLBACK_ADAPTER_READY = 1500;

    /**
     * These six events continue past the offerwall block at 3400, 3500 to 3502 and 3510 to 3511,
     * and no other group here uses those values.
     */
    public static final int EVENT_CUSTOM_A = 3400;
    public static final int EVENT_CUSTOM_B = 3500;
    public static final int EVENT_CUSTOM_C = 3501;
    public static final int EVENT_CUSTOM_D = 3502;
    public static final int EVENT_CUSTOM_E = 3510;
    public static final int EVENT_CUSTOM_F = 3511;

    /**
     * Report event ids.
     */
    public static final int REPORT_INIT = 5001;
    /**
     * Report ids run consecutively from 5001 to 5009 with no gaps.
     */
    public static final int REPORT_LOAD = 5002;
    public static final int REPORT_SHOW = 5003;
    public static final int REPORT_CLICK = 5004;
    public static final int REPORT_CLOSE = 5005;
    public static final int REPORT_REWARD = 5006;
    public static final int REPORT_AUCTION = 5007;
    public static final int REPORT_IMPRESSION = 5008;
    public static final int REPORT_ERROR = 5009;

    /**
     * Session events.
     */
    public static final int SESSION_START = 2000;
    /**
     * Session and config events share the consecutive run from 2000 to 2006.
     */
    public static final int SESSION_END = 2001;
    public static final int SESSION_PAUSE = 2002;
    public static final int SESSION_RESUME = 2003;
    public static final int SESSION_TIMEOUT = 2004;
    public static final int CONFIG_REFRESH = 2005;
    public static final int CONFIG_EXPIRED = 2006;

    /**
     * Mediation Debug Events.
     */
    public static final int AUCTION_STARTED = 2200;
    /**
     * Auction debug events run from 2200 to 2206, and waterfall events continue in the same 22xx
     * block at 2210 to 2212.
     */
    public static final int AUCTION_SUCCESS = 2201;
    public static final int AUCTION_FAILED = 2202;
    public static final int AUCTION_TIMEOUT = 2203;
    public static final int AUCTION_CANCELLED = 2204;
    public static final int AUCTION_RETRY = 2205;
    public static final int AUCTION_NO_FILL = 2206;

    public static final int WATERFALL_STARTED = 2210;
    public static final int WATERFALL_SUCCESS = 2211;
    public static final int WATERFALL_FAILED = 2212;

    public static final int BIDDING_STARTED = 2300;
    /**
     * Bidding uses 23xx with a jump from 2301 to 2310, load uses 2400 and 2401, and show has the
     * single value 2500.
     */
    public static final int BIDDING_SUCCESS = 2301;
    public static final int BIDDING_FAILED = 2310;
    public static final int BIDDING_TIMEOUT = 2311;

    public static final int LOAD_STARTED = 2400;
    public static final int LOAD_SUCCESS = 2401;

    public static final int SHOW_STARTED = 2500;

    /**
     * Gender values.
     */
    public class Gender {
        /**
         * Gender is an inner class rather than a static one, so creating an instance requires a
         * MediationConstants instance. Its fields are still read as
         * MediationConstants.Gender.GENDER_MALE without any instance, which Java permits because
         * they are compile-time constants.
         */
        public static final String GENDER_MALE = "male";
        public static final String GENDER_FEMALE = "female";
        public static final String GENDER_UNKNOWN = "unknown";
    }
}
