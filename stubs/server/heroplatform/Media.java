package heroplatform;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The files the API links to, all under the server's own base URL: solid-colour placeholder
 * images, uploaded images, silent MP3s with ID3 tags, GB18030 lyrics, the upgrade APK and the
 * HTML pages.
 */
final class Media {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** The VIP page: the app calls setMemberInfo(photo, memberId, name, tokenId) once it has loaded. */
    static final String VIP_PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1"><title>VIP会员</title></head>
            <body>
            <h2>开通VIP会员</h2>
            <p id="who">请先登录</p>
            <form id="order" onsubmit="return buy()">
            <p>月数 <select id="months"><option>1</option><option>2</option><option>3</option><option>4</option>
            <option>5</option><option>6</option><option>7</option><option>8</option><option>9</option>
            <option>10</option><option>11</option><option>12</option></select></p>
            <p>单价 <span id="price">-</span> 元/月</p>
            <p>信用卡 <select id="card"></select></p>
            <p><button type="submit">立即开通</button></p>
            </form>
            <p id="result"></p>
            <script>
            var member = null, unit = 0;
            function get(path, params, done) {
              var q = [];
              for (var k in params) q.push(encodeURIComponent(k) + '=' + encodeURIComponent(params[k]));
              var x = new XMLHttpRequest();
              x.open('GET', '../' + path + '?' + q.join('&'));
              x.onload = function () {
                var r;
                try { r = JSON.parse(x.responseText); } catch (e) { r = {success: false, msg: '网络错误'}; }
                done(r);
              };
              x.onerror = function () { done({success: false, msg: '网络错误'}); };
              x.send();
            }
            function setMemberInfo(photo, memberId, name, tokenId) {
              member = {photo: photo, memberId: memberId, name: name, tokenId: tokenId};
              document.getElementById('who').textContent = name;
              get('appmember/listCreditCards', {memberId: memberId, tokenId: tokenId}, function (r) {
                var sel = document.getElementById('card');
                sel.innerHTML = '';
                var cards = r.success ? r.data : [];
                for (var i = 0; i < cards.length; i++) {
                  var o = document.createElement('option');
                  o.value = cards[i].cardId;
                  o.textContent = '**** ' + cards[i].cardNum.slice(-4);
                  sel.appendChild(o);
                }
              });
            }
            get('appmember/getServerAmount', {serverType: 'vip'}, function (r) {
              if (r.success) { unit = r.data; document.getElementById('price').textContent = unit; }
            });
            function buy() {
              var out = document.getElementById('result');
              if (!member) { out.textContent = '请先登录'; return false; }
              var card = document.getElementById('card').value;
              if (!card) { out.textContent = '请先在App中添加信用卡'; return false; }
              var months = document.getElementById('months').value;
              get('appmember/createVipOrderByCreditCard', {cardId: card, serverMonth: months,
                  serverPrice: String(unit * months), memberId: member.memberId, tokenId: member.tokenId},
                  function (r) { out.textContent = r.success ? '开通成功' : r.msg; });
              return false;
            }
            </script>
            </body></html>
            """;

    private final String mBase;
    private final Map<String, Integer> mColours = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mImages = new ConcurrentHashMap<>();
    private final Map<String, Object[]> mUploads = new ConcurrentHashMap<>();
    private final Map<String, Object[]> mAudio = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mLyrics = new ConcurrentHashMap<>();
    private final Map<String, String> mPages = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> mFrames = new ConcurrentHashMap<>();
    private byte[] mApk;
    private String mApkPath;

    Media(String base) {
        mBase = base;
    }

    /** URL of a placeholder image ("jpg" or "png"); each new key gets the next colour. */
    String image(String key, String ext) {
        mColours.computeIfAbsent(key, k -> mColours.size());
        return mBase + "/HeroPlatform/img/" + key + "." + ext;
    }

    /** Keeps an uploaded image and returns its URL. */
    String upload(String id, byte[] data, String type) {
        boolean png = "image/png".equals(type)
                || data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        String name = id + (png ? ".png" : ".jpg");
        mUploads.put(name, new Object[]{png ? "image/png" : "image/jpeg", data});
        return mBase + "/HeroPlatform/upload/" + name;
    }

    /**
     * Makes a silent MPEG-1 Layer III file (48 kHz mono) of the given length and bitrate, led by an
     * ID3v2.4 tag with the song's title, artist and album, and returns its size in bytes. One frame
     * is 1152 samples (24 ms) and 3 × kbps bytes.
     */
    long audio(String fileId, int kbps, int seconds, String title, String artist, String album) {
        byte[] frame = mFrames.computeIfAbsent(kbps, Media::silentFrame);
        long frames = (seconds * 1000L + 23) / 24;
        byte[] tag = id3(title, artist, album);
        mAudio.put(fileId, new Object[]{frame, frames, tag});
        return tag.length + frames * frame.length;
    }

    /** An ID3v2.4 tag of UTF-8 text frames TIT2, TPE1 and TALB (sizes are syncsafe). */
    private static byte[] id3(String... texts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        String[] ids = {"TIT2", "TPE1", "TALB"};
        for (int i = 0; i < ids.length; i++) {
            byte[] text = texts[i].getBytes(StandardCharsets.UTF_8);
            b.writeBytes(ids[i].getBytes(StandardCharsets.US_ASCII));
            b.writeBytes(syncsafe(text.length + 1));
            b.writeBytes(new byte[]{0, 0, 3});        // no flags; UTF-8
            b.writeBytes(text);
        }
        byte[] frames = b.toByteArray();
        b.reset();
        b.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        b.writeBytes(syncsafe(frames.length));
        b.writeBytes(frames);
        return b.toByteArray();
    }

    private static byte[] syncsafe(int n) {
        return new byte[]{(byte) (n >> 21 & 0x7f), (byte) (n >> 14 & 0x7f), (byte) (n >> 7 & 0x7f), (byte) (n & 0x7f)};
    }

    String audioUrl(String fileId) {
        return mBase + "/HeroPlatform/music/" + fileId + ".mp3";
    }

    private static byte[] silentFrame(int kbps) {
        int[] rates = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int index = Arrays.binarySearch(rates, kbps);
        if (index <= 0) {
            throw new IllegalArgumentException("no MPEG-1 Layer III bitrate " + kbps);
        }
        byte[] frame = new byte[3 * kbps];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;                      // MPEG-1, Layer III, no CRC
        frame[2] = (byte) (index << 4 | 1 << 2);     // bitrate, 48 kHz, no padding
        frame[3] = (byte) 0xC4;                      // mono, original
        return frame;                                // side info and main data all zero: silence
    }

    /** Keeps the lyric text as GB18030 bytes and returns its URL. */
    String lyric(String songId, String text) {
        mLyrics.put(songId, text.getBytes(Charset.forName("GB18030")));
        return mBase + "/HeroPlatform/lrc/" + songId + ".lrc";
    }

    /** Builds the upgrade package (a small zip) and returns its URL. */
    String apk(String name, String versionName) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(b)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write("Manifest-Version: 1.0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(versionName.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            mApk = b.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mApkPath = "/HeroPlatform/app/" + name + ".apk";
        return mBase + mApkPath;
    }

    /** Serves an HTML page at the given path. */
    void page(String path, String html) {
        mPages.put(path, html);
    }

    /** {content type, body} for a path, or null. */
    Object[] file(String path) {
        String html = mPages.get(path);
        if (html != null) {
            return new Object[]{"text/html; charset=UTF-8", bytes(html.getBytes(StandardCharsets.UTF_8))};
        }
        if (path.equals(mApkPath)) {
            return new Object[]{"application/vnd.android.package-archive", bytes(mApk)};
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String dir = path.substring(0, path.length() - name.length());
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String key = name.substring(0, dot);
        String ext = name.substring(dot + 1);
        switch (dir) {
            case "/HeroPlatform/music/": {
                Object[] a = ext.equals("mp3") ? mAudio.get(key) : null;
                return a == null ? null : new Object[]{"audio/mpeg", frames((byte[]) a[2], (byte[]) a[0], (Long) a[1])};
            }
            case "/HeroPlatform/lrc/": {
                byte[] l = ext.equals("lrc") ? mLyrics.get(key) : null;
                return l == null ? null : new Object[]{"text/plain; charset=GB18030", bytes(l)};
            }
            case "/HeroPlatform/upload/": {
                Object[] u = mUploads.get(name);
                return u == null ? null : new Object[]{u[0], bytes((byte[]) u[1])};
            }
            case "/HeroPlatform/img/": {
                Integer colour = mColours.get(key);
                if (colour == null || !ext.equals("jpg") && !ext.equals("png")) {
                    return null;
                }
                byte[] img = mImages.computeIfAbsent(name, n -> draw(key, ext, colour));
                return new Object[]{ext.equals("png") ? "image/png" : "image/jpeg", bytes(img)};
            }
            default:
                return null;
        }
    }

    /** A plain image of one colour; banners are wide, the rest square. */
    private static byte[] draw(String key, String ext, int index) {
        boolean banner = key.contains("banner") || key.startsWith("info_");
        int w = banner ? 640 : 240;
        int h = banner ? 280 : 240;
        float hue = (float) ((index * 0.618033988749895) % 1.0);
        int rgb = Color.HSBtoRGB(hue, index % 2 == 0 ? 0.55f : 0.8f, index % 3 == 0 ? 0.9f : 0.75f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w * h];
        Arrays.fill(row, rgb);
        img.setRGB(0, 0, w, h, row, 0, w);
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", b);
            return b.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HeroPlatformServer.Body bytes(byte[] data) {
        return new HeroPlatformServer.Body() {
            @Override
            public long length() {
                return data.length;
            }

            @Override
            public void write(OutputStream out, long from, long count) throws IOException {
                out.write(data, (int) from, (int) count);
            }
        };
    }

    /** The tag, then the same frame repeated, produced as it is read. */
    private static HeroPlatformServer.Body frames(byte[] tag, byte[] frame, long count) {
        return new HeroPlatformServer.Body() {
            @Override
            public long length() {
                return tag.length + frame.length * count;
            }

            @Override
            public void write(OutputStream out, long from, long n) throws IOException {
                if (from < tag.length) {
                    int len = (int) Math.min(tag.length - from, n);
                    out.write(tag, (int) from, len);
                    from += len;
                    n -= len;
                }
                from -= tag.length;
                byte[] buf = new byte[frame.length * 64];
                for (int i = 0; i < 64; i++) {
                    System.arraycopy(frame, 0, buf, i * frame.length, frame.length);
                }
                long pos = from;
                long end = from + n;
                while (pos < end) {
                    int off = (int) (pos % frame.length);
                    int len = (int) Math.min(buf.length - off, end - pos);
                    out.write(buf, off, len);
                    pos += len;
                }
            }
        };
    }
}
