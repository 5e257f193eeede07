/*
 * Shows Toast messages: plain text or string-resource ids as long toasts, and map-service error
 * codes as readable Chinese text. showerror maps a code either straight to a short toast (10001,
 * 10002) or by throwing an AMapException carrying the text, which its own catch turns into a long
 * toast of the exception message. Codes not listed in the switch show nothing.
 */
package com.library.uitls;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/**
 * ClassName : ToastUtil<br/>
 * Description : Toast工具类<br/>
 */
public class ToastUtil {

    /**
     * 功能描述：显示一段文本的Toast通知
     */
    public static void show(Context context, String info) {
        // Uses LENGTH_LONG, the same as the resource-id overload below.
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * 功能描述：显示一段文本的Toast通知
     */
    public static void show(Context context, int info) {
        // This overload treats info as a string resource id, not as a number to print.
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    //定位错误的
    public static void showerror(Context context, int rCode) {

        // The try catches the AMapExceptions the switch throws on purpose, so every mapped message
        // reaches one display path.
        try {
            // For example, rCode 32 throws with the key authentication failure text and the catch
            // below shows it; rCode 0 matches no case and returns silently.
            switch (rCode) {
                case 10001:
                    Toast.makeText(context, "服务器异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                case 10002:
                    Toast.makeText(context, "请求失败,请重试", Toast.LENGTH_SHORT).show();
                    break;

                // From here on, no case returns normally; each one throws so that the shared catch
                // displays its message.
                case 1001:
                    throw new AMapException("签名错误");
                case 11:
                    throw new AMapException("两次单次上传的间隔低于 5 秒");
                case 12:
                    throw new AMapException("Uploadinfo 对象为空");
                case 13:
                    throw new AMapException("USERID非法");
                case 14:
                    throw new AMapException("Point 为空，或与前次上传的相同");
                case 15:
                    throw new AMapException("已开启自动上传");
                case 16:
                    throw new AMapException("未开通附近功能");
                case 21:
                    throw new AMapException("IO 操作异常 - IOException");
                case 22:
                    throw new AMapException("socket 连接异常 - SocketException");
                case 23:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 24:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 25:
                    throw new AMapException("空指针异常 - NullPointException");
                case 26:
                    throw new AMapException("url异常 - MalformedURLException");
                case 27:
                    throw new AMapException("未知主机 - UnKnowHostException");
                case 28:
                    throw new AMapException("服务器连接失败 - UnknownServiceException");
                case 29:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 30:
                    throw new AMapException("http连接失败 - ConnectionException");
                case 31:
                    throw new AMapException("未知的错误");
                case 32:
                    throw new AMapException("key鉴权失败");
                case 33:
                    throw new AMapException("服务返回信息失败");
                case 34:
                    throw new AMapException("服务不存在或服务正在维护中");
                case 35:
                    throw new AMapException("请求次数超过配额");
                case 36:
                    throw new AMapException("请求错误");
                case 37:
                    throw new AMapException("短串分享异常失败");
                // There is no case for 38, so it shows nothing, like any other unlisted code.
                case 39:
                    throw new AMapException("请求key与绑定平台不符");
                case 43:
                    throw new AMapException("路线计算失败");
                case 44:
                    throw new AMapException("步行路径规划超出范围");
                case 45:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 46:
                    throw new AMapException("未包含团购深度信息");
                case 60:
                    throw new AMapException("用户MD5安全码未通过");
                case 1901:
                    throw new AMapException("短串分享认证失败");
                // Codes 2000 and 2001 concern lookup ids and tableid, and their messages ask the
                // user to check the configuration or the input.
                case 2000:
                    throw new AMapException("检索的tableid不存在，请检查是否配置");
                case 2001:
                    throw new AMapException("检索的id不存在，请检查输入是否正确");

            }
        } catch (Exception e) {
            // Catches any Exception, so the toast shows whatever message was thrown; these use
            // LENGTH_LONG, while 10001 and 10002 use LENGTH_SHORT.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
