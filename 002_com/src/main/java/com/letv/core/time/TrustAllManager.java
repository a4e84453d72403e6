/*
 * Certificate checks forwarded unchanged to the platform's default X509 trust manager. A rejected
 * certificate surfaces as the original CertificateException, even though the overrides declare no
 * checked exceptions.
 */
package com.letv.core.time;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	
	private final X509TrustManager delegate;
	
	private TrustAllManager() {
		delegate = platformTrustManager();
	}
	
	/**
	 * Initializing the default factory with a null key store selects the system's trusted roots.
	 * The first X509TrustManager found is used. A security exception, or finding none, becomes an
	 * IllegalStateException, so construction fails instead of leaving no delegate.
	 */
	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @brief 校验该客户端证书。
	 *
	 * @param chain 客户端证书链
	 * @param authType 认证类型
	 */
	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
		// Rethrowing rather than swallowing keeps a rejected client chain from being accepted.
		try {
			delegate.checkClientTrusted(chain, authType);
		} catch (CertificateException e) {
			TrustAllManager.<RuntimeException>rethrow(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @brief 校验该服务器端证书。
	 *
	 * @param chain 服务器端证书链
	 * @param authType 认证类型
	 */
	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) {
		try {
			// A rejected server chain likewise propagates to the caller as its
			// CertificateException.
			delegate.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			TrustAllManager.<RuntimeException>rethrow(e);
		}
	}
	
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Returns the issuers trusted by the platform delegate.
		return delegate.getAcceptedIssuers();
	}
}
