/*
 * Plain holder for device values: fifty-six String fields, each with a setter that stores its
 * argument unchanged, and no getters or other logic. Every value, numeric ones included, is kept
 * as text, so nothing here parses or range-checks input, and a null argument simply leaves its
 * field null. Setters can be called in any order and any number of times; the last call for a
 * field wins.
 */
package com.elnenia.sdk.device;

/**
 * 设备信息，由 com.elnenia.sdk.util.DeviceInfo.collect 填写
 */
public class DeviceInfo {

    /**
     * Every field starts null until its setter runs, so a partly filled object has null gaps
     * rather than empty strings.
     */
    private String androidId;
    /**
     * The fields from imei to phoneNetworkCountryIso form the telephony and SIM group, declared in
     * the same order as their setters below.
     */
    private String imei;
    private String imsi;
    private String deviceSoftwareVersion;
    private String voiceMailNum;
    private String line1Num;
    private String simSerialNum;
    private String simOperator;
    private String simOperatorName;
    private String simState;
    private String phoneType;
    private String phoneNetworkType;
    private String phoneNetworkOperator;
    private String phoneNetworkOperatorName;
    private String phoneNetworkCountryIso;
    /**
     * The fields from buildBrand to buildHost form the Build group; buildSdkInt and buildTime hold
     * numbers as text, so a caller that needs to compare them must parse them first.
     */
    private String buildBrand;
    private String buildModel;
    private String buildProduct;
    private String buildManufacturer;
    private String buildRelease;
    private String buildSdk;
    private String buildSdkInt;
    private String buildSerial;
    private String buildHardware;
    private String buildDevice;
    private String buildCpuAbi;
    private String buildCpuAbi2;
    private String buildBoard;
    private String buildDisplay;
    private String buildBootloader;
    private String buildTags;
    private String buildType;
    private String buildId;
    private String buildIncremental;
    private String buildCodename;
    private String buildFingerprint;
    private String buildTime;
    private String buildUser;
    private String buildHost;
    /**
     * Wifi and Bluetooth values are stored in whatever text form the caller passes, with no
     * normalisation of case or separators.
     */
    private String wifiMac;
    private String wifiSsid;
    private String wifiBssid;
    private String bluetoothAddress;
    private String bluetoothName;
    /**
     * Like every other field, the os values are stored exactly as given.
     */
    private String osName;
    private String osArch;
    private String osVersion;
    private String userAgent;
    /**
     * Each numeric code is kept as text beside its readable name, so a code and its name are set
     * by two separate calls and can disagree if only one of them is updated.
     */
    private String networkType;
    private String networkTypeName;
    private String networkSubtype;
    private String networkSubtypeName;
    /**
     * Screen values are text too; for example, a width of 1080 is held as the string "1080".
     */
    private String screenWidth;
    private String screenHeight;
    private String screenDensity;
    private String screenDensityDpi;

    /**
     * Each setter is a plain assignment with no validation, and returns void, so calls cannot be
     * chained.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
        this.deviceSoftwareVersion = deviceSoftwareVersion;
    }

    public void setVoiceMailNum(String voiceMailNum) {
        this.voiceMailNum = voiceMailNum;
    }

    public void setLine1Num(String line1Num) {
        this.line1Num = line1Num;
    }

    public void setSimSerialNum(String simSerialNum) {
        this.simSerialNum = simSerialNum;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setSimState(String simState) {
        this.simState = simState;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhoneNetworkType(String phoneNetworkType) {
        this.phoneNetworkType = phoneNetworkType;
    }

    public void setPhoneNetworkOperator(String phoneNetworkOperator) {
        this.phoneNetworkOperator = phoneNetworkOperator;
    }

    public void setPhoneNetworkOperatorName(String phoneNetworkOperatorName) {
        this.phoneNetworkOperatorName = phoneNetworkOperatorName;
    }

    public void setPhoneNetworkCountryIso(String phoneNetworkCountryIso) {
        this.phoneNetworkCountryIso = phoneNetworkCountryIso;
    }

    public void setBuildBrand(String buildBrand) {
        this.buildBrand = buildBrand;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public void setBuildProduct(String buildProduct) {
        this.buildProduct = buildProduct;
    }

    public void setBuildManufacturer(String buildManufacturer) {
        this.buildManufacturer = buildManufacturer;
    }

    public void setBuildRelease(String buildRelease) {
        this.buildRelease = buildRelease;
    }

    public void setBuildSdk(String buildSdk) {
        this.buildSdk = buildSdk;
    }

    /**
     * Takes the SDK level as a string: 28 must be passed as "28", because nothing here converts
     * it.
     */
    public void setBuildSdkInt(String buildSdkInt) {
        this.buildSdkInt = buildSdkInt;
    }

    public void setBuildSerial(String buildSerial) {
        this.buildSerial = buildSerial;
    }

    public void setBuildHardware(String buildHardware) {
        this.buildHardware = buildHardware;
    }

    public void setBuildDevice(String buildDevice) {
        this.buildDevice = buildDevice;
    }

    public void setBuildCpuAbi(String buildCpuAbi) {
        this.buildCpuAbi = buildCpuAbi;
    }

    public void setBuildCpuAbi2(String buildCpuAbi2) {
        this.buildCpuAbi2 = buildCpuAbi2;
    }

    public void setBuildBoard(String buildBoard) {
        this.buildBoard = buildBoard;
    }

    public void setBuildDisplay(String buildDisplay) {
        this.buildDisplay = buildDisplay;
    }

    public void setBuildBootloader(String buildBootloader) {
        this.buildBootloader = buildBootloader;
    }

    public void setBuildTags(String buildTags) {
        this.buildTags = buildTags;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildIncremental(String buildIncremental) {
        this.buildIncremental = buildIncremental;
    }

    public void setBuildCodename(String buildCodename) {
        this.buildCodename = buildCodename;
    }

    public void setBuildFingerprint(String buildFingerprint) {
        this.buildFingerprint = buildFingerprint;
    }

    /**
     * Stores the time value untouched; its unit and format are decided entirely by the caller.
     */
    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public void setBuildUser(String buildUser) {
        this.buildUser = buildUser;
    }

    public void setBuildHost(String buildHost) {
        this.buildHost = buildHost;
    }

    /**
     * There is no format check, so any string, including null, replaces the previous value.
     */
    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsArch(String osArch) {
        this.osArch = osArch;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public void setNetworkSubtype(String networkSubtype) {
        this.networkSubtype = networkSubtype;
    }

    public void setNetworkSubtypeName(String networkSubtypeName) {
        this.networkSubtypeName = networkSubtypeName;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * Nothing in the class combines fields, so each one stays independent of the others.
     */
    public void setScreenDensityDpi(String screenDensityDpi) {
        this.screenDensityDpi = screenDensityDpi;
    }
}
