/*
 * Builds TLS settings that trust servers only against certificates bundled as app assets.
 * getCerLists names the asset files and getInputStreams opens them through
 * BaseContentProvider.context. getSslSocketFactory parses each stream as X.509 into an in-memory
 * KeyStore and derives trust managers from it. It wraps them in one X509TrustManager used to
 * initialise a TLS SSLContext. The socket factory and that trust manager are returned together in
 * SSLParams, and any exception yields null.
 */
package com.renvevik.china.common.ssl;

import android.content.res.AssetManager;

import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsSSLUtils {
    /**
     * Order matters: each file's position becomes its keystore alias, e.g. server.crt is alias 0
     * and aiaNewServer.cer alias 3.
     */
    private static List<String> getCerLists(){
        List<String> list = new ArrayList<>();
        list.add("server.crt");
        list.add("neusoft.cer");
        list.add("aiaserver.crt");
        list.add("aiaNewServer.cer");
        return list;
    }

    /**
     * Opens every asset before any is parsed; a missing file throws and makes getSslSocketFactory
     * return null. The streams are returned open, and the caller closes each one after parsing it.
     */
    private static List<InputStream> getInputStreams(List<String> certificates) throws Exception{
        List<InputStream> inputStreams = new ArrayList<>();
        AssetManager asset = BaseContentProvider.context.getAssets();
        for (String cer : certificates){
            InputStream input = asset.open(cer);
            Logger.e("我的input",(input == null) + ""+input.available());
            inputStreams.add(input);
        }
        return inputStreams;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            List<String> certificates = getCerLists();
            List<InputStream> inputStreams = getInputStreams(certificates);
            // With an empty name list nothing is built and the method falls through to return
            // null.
            if(certificates != null && certificates.size() > 0) {
                //创建一个默认类型的KeyStore，存储我们信任的证书
                SSLParams sslParams = new SSLParams();
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty keystore; entries cannot be set before a
                // load.
                keyStore.load(null);
                int index = 0;
                for(InputStream input : inputStreams) {
                    //读取证书
                    Certificate certificate = certificateFactory.generateCertificate(input);
                    // The post-increment gives aliases 0, 1, 2, 3 in list order.
                    String certificateAlias = Integer.toString(index ++);
                    //将证书放入keystore中
                    keyStore.setCertificateEntry(certificateAlias, certificate);
                    if (input != null) {
                        try {
                            //证书流close
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //通过默认信任证书管理器，生成包含我们指定证书的信任证书管理器
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialised with this keystore, the factory's managers trust only the loaded
                // certificates, not the system store.
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                SSLContext context = SSLContext.getInstance("TLS");
                //服务端证书须通过所有基于指定证书的信任管理器校验
                List<X509TrustManager> x509TrustManagers = new ArrayList<>();
                for (TrustManager manager : trustManagers) {
                    if (manager instanceof X509TrustManager) {
                        x509TrustManagers.add((X509TrustManager) manager);
                    }
                }
                // The chain must pass every collected manager in turn, and the first one that
                // throws rejects the connection.
                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        for (X509TrustManager x509TrustManager : x509TrustManagers) {
                            x509TrustManager.checkServerTrusted(chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                // Null key managers mean no client certificate is offered; null randomness uses
                // the default source.
                context.init(null, new TrustManager[]{trustManager}, null);
                sslParams.sSLSocketFactory = context.getSocketFactory();
                sslParams.trustManager = trustManager;
                return sslParams;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("我的失败原因",e.getMessage());
        }
        // Reached after any exception or an empty certificate list.
        return null;
    }
}
