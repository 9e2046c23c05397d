package com.zalnovel.slangapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	private MockWebServer server = new MockWebServer();
	private String proxyPort = System.getProperty("https.proxyPort");
	private SSLContext defaultTls;

	@Before
	public void startServer() throws Exception {
		defaultTls = SSLContext.getDefault();
		server.start();
	}

	@After
	public void stopServer() throws Exception {
		System.setProperty("https.proxyPort", proxyPort);
		SSLContext.setDefault(defaultTls);
		server.shutdown();
	}

	@Test
	public void pageWithAddressShowsImageAndDialog() throws Exception {
		HeldCertificate promoHost = new HeldCertificate.Builder()
				.addSubjectAlternativeName("www.promo-host.example").build();
		HandshakeCertificates certificates = new HandshakeCertificates.Builder()
				.heldCertificate(promoHost).addTrustedCertificate(promoHost.certificate()).build();
		server.useHttps(certificates.sslSocketFactory(), true);
		SSLContext.setDefault(certificates.sslContext());
		String address = server.url("/earn.html").toString();
		MockResponse tunnel = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
		server.enqueue(tunnel);
		server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
				.setBody("<html><body>" + address + "</body></html>"));
		server.enqueue(tunnel);
		server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
				.setBody("<html><body>nothing today</body></html>").setHeadersDelay(1, TimeUnit.SECONDS));
		System.setProperty("https.proxyPort", String.valueOf(server.getPort()));

		final XieHouInfoActivity info = riddleScreen();
		final View image = info.findViewById(R.id.image_zhuanqian);
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return image.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("CONNECT www.promo-host.example:443 HTTP/1.1",
				String.valueOf(server.takeRequest(1, TimeUnit.SECONDS)));
		RecordedRequest page = server.takeRequest();
		assertEquals("/promo.html", page.getPath());
		assertNotNull(page.getTlsVersion());
		image.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView webView = (WebView) dialog.findViewById(android.R.id.content)
				.findViewWithTag(ContentView.WEB_TAG);
		assertEquals(address, shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "轻松赚钱是真的吗？");
		ViewGroup titleBar = (ViewGroup) ((ViewGroup) webView.getParent().getParent()).getChildAt(0);
		assertEquals("轻松赚钱", ((TextView) titleBar.getChildAt(1)).getText().toString());
		titleBar.getChildAt(0).performClick();
		assertFalse(dialog.isShowing());

		XieHouInfoActivity second = riddleScreen();
		shadowOf(Looper.getMainLooper()).idle();
		// The answer comes a second later: waits for its turn on the main thread.
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, second.findViewById(R.id.image_zhuanqian).getVisibility());
	}

	@Test
	public void downloadFromDialogSavesNotifiesAndOffersInstall() throws Exception {
		final XieHouInfoActivity info = riddleScreen();
		info.initBackView();
		info.onClick(null);
		WebView webView = (WebView) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)
				.findViewWithTag(ContentView.WEB_TAG);
		final boolean[] located = { true };
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example",
				new GeolocationPermissions.Callback() {
					public void invoke(String origin, boolean allow, boolean retain) {
						located[0] = allow;
					}
				});
		assertFalse(located[0]);
		final NotificationManager notifications = (NotificationManager) info
				.getSystemService(Context.NOTIFICATION_SERVICE);

		server.enqueue(new MockResponse().setResponseCode(404));
		shadowOf(webView).getDownloadListener().onDownloadStart(server.url("/gone.apk").toString(),
				"", "", "", 0);
		assertEquals(1, shadowOf(notifications).size());
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(notifications).size() == 0;
			}
		});
		assertEquals(0, shadowOf(notifications).size());

		byte[] apk = new byte[50000];
		apk[0] = 'P';
		server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
		shadowOf(webView).getDownloadListener().onDownloadStart(server.url("/files/app.apk").toString(),
				"", "", "", apk.length);
		assertEquals("开始下载app.apk", ShadowToast.getTextOfLatestToast());
		final Intent[] install = new Intent[1];
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return (install[0] = shadowOf(info).getNextStartedActivity()) != null;
			}
		});
		File file = new File(Environment.getExternalStorageDirectory(), "Download/app.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(Uri.fromFile(file), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals("app.apk下载完成", ShadowToast.getTextOfLatestToast());
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals("app.apk下载完成", shadowOf(shown.get(0)).getContentTitle().toString());
		assertEquals("点击安装", shadowOf(shown.get(0)).getContentText().toString());
	}

	@Test
	public void fileNameComesFromTheAddress() {
		assertEquals("x.apk", StringUtils.getFileName("http://h/a/b/x.apk"));
		assertEquals("X.APK", StringUtils.getFileName("http://h/a/X.APK"));
		assertEquals("id.apk", StringUtils.getFileName("http://h/a/id"));
		assertEquals("cdefghijklmnopqrstuvw.apk", StringUtils.getFileName("http://h/abcdefghijklmnopqrstuvw"));
	}

	private static XieHouInfoActivity riddleScreen() {
		Intent intent = new Intent().putExtra("name", "xiehou_dongwu.txt");
		return Robolectric.buildActivity(XieHouInfoActivity.class, intent).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
