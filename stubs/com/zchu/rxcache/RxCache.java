// Stand-in for RxCache (com.zchu.rxcache): keeps loaded values under their key in memory and on disk and loads through a CacheStrategy.
package com.zchu.rxcache;

import android.util.LruCache;

import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.diskconverter.SerializableDiskConverter;
import com.zchu.rxcache.stategy.IStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class RxCache {
    private final int appVersion;
    private final File diskDir;
    private final SerializableDiskConverter diskConverter;
    private final long diskMax;
    private final LruCache<String, byte[]> memory;

    private RxCache(Builder builder) {
        appVersion = builder.appVersion;
        diskDir = builder.diskDir;
        diskConverter = builder.diskConverter != null ? builder.diskConverter : new SerializableDiskConverter();
        diskMax = builder.diskMax;
        memory = new LruCache<String, byte[]>(Math.max(1, builder.memoryMax)) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
        if (diskDir != null) {
            diskDir.mkdirs();
        }
    }

    public <T> FlowableTransformer<T, CacheResult<T>> transformFlowable(final String key, final Type type, final IStrategy strategy) {
        return upstream -> strategy.flow(RxCache.this, key, upstream, type);
    }

    /**
     * The remote values, each stored under key as it passes.
     */
    public <T> Flowable<CacheResult<T>> loadRemote(final String key, Flowable<T> source) {
        return source.map(data -> {
            long now = System.currentTimeMillis();
            save(key, data, now);
            return new CacheResult<>(CacheResult.FROM_REMOTE, key, data, now);
        });
    }

    /**
     * The value stored under key (memory first, then disk), or null.
     */
    @SuppressWarnings("unchecked")
    public <T> CacheResult<T> load(String key) {
        String name = fileName(key);
        int from = CacheResult.FROM_MEMORY;
        byte[] bytes = memory.get(name);
        if (bytes == null && diskDir != null) {
            File file = new File(diskDir, name);
            if (file.isFile()) {
                bytes = readFile(file);
                from = CacheResult.FROM_DISK;
            }
        }
        if (bytes == null) {
            return null;
        }
        try {
            Object[] entry = (Object[]) diskConverter.fromBytes(bytes);
            if (((Integer) entry[0]) != appVersion) {
                return null;
            }
            if (from == CacheResult.FROM_DISK) {
                memory.put(name, bytes);
            }
            return new CacheResult<>(from, key, (T) entry[2], (Long) entry[1]);
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    private void save(String key, Object data, long timestamp) {
        if (!(data instanceof Serializable)) {
            return;
        }
        String name = fileName(key);
        try {
            byte[] bytes = diskConverter.toBytes(new Object[]{appVersion, timestamp, data});
            memory.put(name, bytes);
            if (diskDir != null) {
                FileOutputStream out = new FileOutputStream(new File(diskDir, name));
                out.write(bytes);
                out.close();
                trimDisk();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void trimDisk() {
        File[] files = diskDir.listFiles();
        if (files == null || diskMax <= 0) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > diskMax; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static byte[] readFile(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(key.hashCode());
        }
    }

    public static class Builder {
        private int appVersion;
        private File diskDir;
        private SerializableDiskConverter diskConverter;
        private long diskMax;
        private int memoryMax;

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder diskConverter(SerializableDiskConverter diskConverter) {
            this.diskConverter = diskConverter;
            return this;
        }

        public Builder diskMax(long diskMax) {
            this.diskMax = diskMax;
            return this;
        }

        public Builder memoryMax(int memoryMax) {
            this.memoryMax = memoryMax;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
