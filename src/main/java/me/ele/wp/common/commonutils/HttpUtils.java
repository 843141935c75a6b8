/*
 * Sends a POST with a string body over HttpURLConnection and returns the response body as text, or
 * null on failure. The two-argument form delegates with no extra headers. The three-argument form
 * opens the connection, sends the body, reads the reply line by line, and closes both streams in
 * finally.
 */
package me.ele.wp.common.commonutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
    /**
     * Same as the three-argument form, with no extra headers.
     */
    public static String post(String path, String param) {
        return post(path,param,null);
    }
    /**
     * 支持自定义请求头的http请求方法
     * */
    public static String post(String path, String param,Map<String,String>headers){
        // Becomes null when an IOException occurs (no connection, timeout) or the response code is
        // not 200, so callers can tell a failure from an empty body.
        String result = "";
        BufferedReader in = null;
        PrintWriter out = null;
        try {
            URL realUrl = new URL(path);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0(compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // Caller headers are set after the three defaults, so a key such as user-agent
            // replaces the default value. They must be set before getOutputStream, which opens the
            // connection.
            if(headers!=null){
                for(String key : headers.keySet()){
                    conn.setRequestProperty(key, headers.get(key));
                }
            }
            // 设置超时间为10秒
            conn.setConnectTimeout(10 * 1000);
            // 设置读取超时为10秒
            conn.setReadTimeout(10 * 1000);
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            if(conn.getResponseCode()==200){
                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                String line;
                // Each line is prefixed with a newline and loses its terminator, so a body "a\nb"
                // yields "\na\nb" and an empty 200 body yields "".
                while ((line = in.readLine()) != null) {
                    result += "\n" + line;
                }
            } else {
                result = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }
        // 使用finally块来关闭输出流、输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (out != null) {
                out.close();
            }
        }
        return result;
    }
}
