/*
 * Keeps a per-user list of recently seen message ids, mirrored in a file under the app's files
 * directory, so addIfAbsent can tell repeats from new messages across restarts. Each line of the
 * file is a decimal timestamp, a space and the id. The constructor loads the file, deleting it on
 * any parse error, then trims old entries and rewrites the file. Later ids are appended through
 * one buffered writer that stays open, and any write failure deletes the file while the in-memory
 * list is kept.
 */
package me.ele.mt.taco.push;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.Application;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class ReceivingRecord {
    /**
     * Both limits apply only at construction, in trimExpired: at most the 50 newest entries are
     * kept, then leading entries older than two hours (7,200,000 ms) are dropped. Ids appended
     * afterwards are not trimmed.
     */
    public static int MAX_RECORDS = 50;
    public static int EXPIRY_MS = 1000 * 60 * 60 * 2;

    private static final String TAG = "ReceivingRecord";
    private File file;
    private List<RecordEntry> records;
    /**
     * Opened lazily in append mode by openWriter, then closed and cleared by deleteRecords, so the
     * next append reopens a fresh file.
     */
    private BufferedSink writer;

    private static class RecordEntry {
        String messageId;
        long timestamp;

        public RecordEntry(String messageId, long timestamp) {
            this.messageId = messageId;
            this.timestamp = timestamp;
        }
    }

    public ReceivingRecord(@NonNull String userId) {
        // Each userId gets its own file, with the id concatenated directly after the prefix.
        file = new File(Application.getApplicationContext().getFilesDir(), "me.ele.sdk.taco.message.record" + userId);
        records = new ArrayList<>();
        try {
            loadRecords();
        } catch (Exception e) {
            // Entries read before the error stay in the list and are written back only if
            // trimExpired removes anything.
            deleteRecords();
        }

        trimExpired();
    }

    private void persistRecords() {
        BufferedSink sink = null;
        try {
            // Deleting first also closes the append writer, so the file is rebuilt from the list
            // without a second sink holding it open.
            deleteRecords();
            sink = Okio.buffer(Okio.sink(file));
            for (RecordEntry e : records) {
                writeRecord(sink, e);
            }
        } catch (Exception e) {
            deleteRecords();
        } finally {
            closeQuietly(sink);
        }
    }

    private void writeRecord(BufferedSink sink, RecordEntry e) throws IOException {
        sink.writeDecimalLong(e.timestamp);
        sink.writeByte(' ');
        sink.writeUtf8(e.messageId);
        sink.writeByte('\n');
    }

    private RecordEntry readRecord(BufferedSource source) throws IOException {
        long timestamp = source.readDecimalLong();
        if (source.readByte() != ' ') {
            throw new IOException("format error");
        }
        // readUtf8Line consumes the newline too, leaving the source at the start of the next
        // record.
        String messageId = source.readUtf8Line();
        if (messageId == null) {
            throw new IOException("format error");
        }
        return new RecordEntry(messageId, timestamp);
    }

    private void loadRecords() throws IOException {
        if (file.exists()) {
            BufferedSource source = Okio.buffer(Okio.source(file));
            while (!source.exhausted()) {
                RecordEntry e = readRecord(source);
                records.add(e);
            }
        }
    }

    private void trimExpired() {
        long now = System.currentTimeMillis();
        int size = records.size();
        int begin = 0;
        // With 70 entries, begin starts at 20, so the 20 oldest are dropped whatever their age.
        begin = Math.max(begin, size - MAX_RECORDS);

        while (begin < size) {
            RecordEntry e = records.get(begin);
            // Entries are only ever appended, so they are in time order and trimming stops at the
            // first unexpired one.
            if (e.timestamp + EXPIRY_MS < now) {
                begin++;
            } else {
                break;
            }
        }

        if (begin > 0) {
            records.subList(0, begin).clear();
            persistRecords();
        }
    }

    private void openWriter() throws IOException {
        if (writer == null) {
            writer = Okio.buffer(Okio.appendingSink(file));
        }
    }

    private void closeQuietly(BufferedSink sink) {
        if (sink == null) {
            return;
        }
        try {
            sink.close();
        } catch (IOException e) {
            //ignore
        }
    }

    private void deleteRecords() {
        closeQuietly(writer);
        writer = null;
        file.delete();
    }

    private void append(String messageId) {
        RecordEntry entry = new RecordEntry(messageId, System.currentTimeMillis());
        // Added to memory before writing, so a failed write still leaves the id counted as seen
        // for this instance.
        records.add(entry);

        try {
            openWriter();
            writeRecord(writer, entry);
            writer.flush();
        } catch (IOException e) {
            deleteRecords();
        }
    }

    private boolean contains(String messageId) {
        for (RecordEntry e : records) {
            if (e.messageId.equals(messageId)) return true;
        }
        return false;
    }

    /**
     * Returns true and records the id the first time it is seen, and false for a duplicate, using
     * a linear scan of the list.
     */
    public boolean addIfAbsent(String messageId) {
        if (contains(messageId)) {
            return false;
        }
        append(messageId);
        return true;
    }
}
