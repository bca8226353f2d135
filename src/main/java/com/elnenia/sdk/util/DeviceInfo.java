package com.elnenia.sdk.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * 手机设备信息
 */
public class DeviceInfo {

    public static com.elnenia.sdk.device.DeviceInfo collect(Context context) {

        com.elnenia.sdk.device.DeviceInfo deviceInfo = new com.elnenia.sdk.device.DeviceInfo();

        try {
            deviceInfo.setAndroidId(emptyIfNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        } catch (Exception e) {
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceInfo.setImei(emptyIfNull(tm.getDeviceId()));
            deviceInfo.setImsi(emptyIfNull(tm.getSubscriberId()));
            deviceInfo.setDeviceSoftwareVersion(emptyIfNull(tm.getDeviceSoftwareVersion()));
            deviceInfo.setVoiceMailNum(emptyIfNull(tm.getVoiceMailNumber()));
            deviceInfo.setLine1Num(emptyIfNull(tm.getLine1Number()));
            deviceInfo.setSimSerialNum(emptyIfNull(tm.getSimSerialNumber()));
            deviceInfo.setSimOperator(emptyIfNull(tm.getSimOperator()));
            deviceInfo.setSimOperatorName(emptyIfNull(tm.getSimOperatorName()));
            deviceInfo.setSimState(tm.getSimState()+"");

            // 手机设备信息：手机类型
            deviceInfo.setPhoneType(tm.getPhoneType()+"");
            deviceInfo.setPhoneNetworkType(tm.getNetworkType()+"");
            deviceInfo.setPhoneNetworkOperator(emptyIfNull(tm.getNetworkOperator()));
            deviceInfo.setPhoneNetworkOperatorName(emptyIfNull(tm.getNetworkOperatorName()));
            deviceInfo.setPhoneNetworkCountryIso(emptyIfNull(tm.getNetworkCountryIso()));

        } catch (Exception e) {
        }

        try {
            // 手机设备硬件信息
            deviceInfo.setBuildBrand(emptyIfNull(Build.BRAND));                         //System build brand
            deviceInfo.setBuildModel(emptyIfNull(Build.MODEL));                         //System build model
            deviceInfo.setBuildProduct(emptyIfNull(Build.PRODUCT));                     //System build product
            deviceInfo.setBuildManufacturer(emptyIfNull(Build.MANUFACTURER));           //System build manufacturer
            deviceInfo.setBuildRelease(emptyIfNull(Build.VERSION.RELEASE));             //System build android release
            deviceInfo.setBuildSdk(emptyIfNull(Build.VERSION.SDK));                     //System build sdk
            deviceInfo.setBuildSdkInt(emptyIfNull(Build.VERSION.SDK_INT + ""));         //System build sdk int
            deviceInfo.setBuildSerial(emptyIfNull(Build.SERIAL));                       //System build serial
            deviceInfo.setBuildHardware(emptyIfNull(Build.HARDWARE));                   //System build hardware
            deviceInfo.setBuildDevice(emptyIfNull(Build.DEVICE));                       //System build device
            deviceInfo.setBuildCpuAbi(emptyIfNull(Build.CPU_ABI));                      //System build cpu abi1
            deviceInfo.setBuildCpuAbi2(emptyIfNull(Build.CPU_ABI2));                    //System build cpu abi2

            deviceInfo.setBuildBoard(emptyIfNull(Build.BOARD));                         //System build board
            deviceInfo.setBuildDisplay(emptyIfNull(Build.DISPLAY));                     //System build display
            deviceInfo.setBuildBootloader(emptyIfNull(Build.BOOTLOADER));               //System build Bootloader
            deviceInfo.setBuildTags(emptyIfNull(Build.TAGS));                           //System build tags
            deviceInfo.setBuildType(emptyIfNull(Build.TYPE));                           //System build type
            deviceInfo.setBuildId(emptyIfNull(Build.ID));                               //System build id
            deviceInfo.setBuildIncremental(emptyIfNull(Build.VERSION.INCREMENTAL));     //System build incremental id
            deviceInfo.setBuildCodename(emptyIfNull(Build.VERSION.CODENAME));           //System build codename
            deviceInfo.setBuildFingerprint(emptyIfNull(Build.FINGERPRINT));             //System build Fingerprint
            deviceInfo.setBuildTime(emptyIfNull(Build.TIME + ""));                      //System build time
            deviceInfo.setBuildUser(emptyIfNull(Build.USER));                           //System build user
            deviceInfo.setBuildHost(emptyIfNull(Build.HOST));                           //System build host
        } catch (Exception e) {
        }

        try {
            // WIFI信息
            WifiManager wifim = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifim.getConnectionInfo();
            deviceInfo.setWifiMac(emptyIfNull(getWifiMac(context)));
            deviceInfo.setWifiSsid(emptyIfNull(wifiInfo.getSSID()));
            deviceInfo.setWifiBssid(emptyIfNull(wifiInfo.getBSSID()));
        } catch (Exception e) {
        }

        try {
            //蓝牙Mac地址
            deviceInfo.setBluetoothAddress(getBluetoothAddress(context));
            //蓝牙名称
            deviceInfo.setBluetoothName(getBluetoothName(context));
        } catch (Exception e) {
        }

        try {
            // OS信息
            deviceInfo.setOsName(emptyIfNull(System.getProperty("os.name")));
            deviceInfo.setOsArch(emptyIfNull(System.getProperty("os.arch")));
            deviceInfo.setOsVersion(emptyIfNull(System.getProperty("os.version")));
        } catch (Exception e) {
        }
        try {
            //User agent信息
            deviceInfo.setUserAgent(getUserAgent(context.getApplicationContext()));
        } catch (Exception e) {
        }
        try {
            // 网络信息
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                deviceInfo.setNetworkType(networkInfo.getType() + "");
                deviceInfo.setNetworkTypeName(emptyIfNull(networkInfo.getTypeName()));
                deviceInfo.setNetworkSubtype(networkInfo.getSubtype() + "");
                deviceInfo.setNetworkSubtypeName(emptyIfNull(networkInfo.getSubtypeName()));
            } else {
                deviceInfo.setNetworkType("");
                deviceInfo.setNetworkTypeName("");
                deviceInfo.setNetworkSubtype("");
                deviceInfo.setNetworkSubtypeName("");
            }

        } catch (Exception e) {
        }

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            String width;
            String height;
            if (wm == null) {
                width = "" + context.getResources().getDisplayMetrics().widthPixels;
                height = "" + context.getResources().getDisplayMetrics().heightPixels;
            } else {
                Point point = new Point();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    wm.getDefaultDisplay().getSize(point);
                } else {
                    wm.getDefaultDisplay().getRealSize(point);
                }
                width = "" + point.x;
                height = "" + point.y;
            }
            deviceInfo.setScreenWidth(emptyIfNull(width));
            deviceInfo.setScreenHeight(emptyIfNull(height));
            String density = "" + context.getResources().getDisplayMetrics().density;
            String densityDpi = "" + context.getResources().getDisplayMetrics().densityDpi;
            deviceInfo.setScreenDensity(emptyIfNull(density));
            deviceInfo.setScreenDensityDpi(emptyIfNull(densityDpi));
        } catch (Exception e) {
        }

        return deviceInfo;
    }

    public static String getUserAgent(Context context) {
        String initUa;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                initUa = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                initUa = System.getProperty("http.agent");
            }
        } else {
            initUa = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();

        for (int i = 0, length = initUa.length(); i < length; i++) {
            char c = initUa.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String emptyIfNull(String in) {
        return TextUtils.isEmpty(in) ? "" : in;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String getBluetoothAddress(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        String bluetoothMacAddress;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothMacAddress = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
        } else {
            bluetoothMacAddress = bluetoothAdapter.getAddress();
        }
        return emptyIfNull(bluetoothMacAddress);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String getBluetoothName(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return emptyIfNull(bluetoothAdapter.getName());
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getAndroidId(Context context) {
        String andoid_id = "";
        try {
            andoid_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if ("".equals(andoid_id)) {
                andoid_id = "";
            }
        } catch (Exception e) {
            andoid_id = "";
        }
        return andoid_id;
    }

    public static String getWifiMac(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String macAddress = getWifiMacAddress(context);
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            }
        }
        String WifiAddress = "";
        try {
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    WifiAddress = line.trim();
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (Exception e) {
        }

        if (WifiAddress == null || "".equals(WifiAddress)) {
            try {
                WifiAddress = readFileText("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return WifiAddress;
    }

    private static String getWifiMacAddress(Context ctx) {
        String macAddress = "";
        if (!isWifiStatePermitted(ctx)) {
            return macAddress;
        }
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        try {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Log.e("----->NetInfoManager", "getMacAddress0:" + e.toString());
            macAddress = "";
        }
        return macAddress;
    }

    private static boolean isWifiStatePermitted(Context ctx) {
        boolean result = false;
        if (ctx.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            result = true;
        }
        return result;
    }

    /**
     * 读取文件内容
     */
    private static String readFileText(String fileName) throws Exception {
        FileReader fr = new FileReader(fileName);
        String content = readAll(fr);
        fr.close();

        return content;
    }

    /**
     * 读取Reader
     */
    private static String readAll(Reader r) throws Exception {
        StringBuilder sb = new StringBuilder();

        char[] buff = new char[4096];
        int rc;
        while ((rc = r.read(buff)) >= 0)
            sb.append(buff, 0, rc);

        return sb.toString();
    }

}
