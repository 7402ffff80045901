/* Stand-in for the native library YJSdk, whose code can't be had: an empty library, so that
 * YJSDKCore's System.loadLibrary("YJSdk") loads. The codec lives in the Java stand-in
 * com.belsanex.cn.ganga.code.YJSDK (stubs/main). */
int yjsdk_stand_in;
