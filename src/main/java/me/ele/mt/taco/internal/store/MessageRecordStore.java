/*
 * Remembers recently seen message ids, in memory and in an app-private file, so that repeats are
 * refused across restarts. The file holds one record per line: decimal milliseconds, a space, then
 * the id, as in 1000 abc. The constructor loads the file and drops expired, surplus and unreadable
 * records. recordIfNew then checks the in-memory list and appends each new id through one
 * long-lived appending writer.
 */
package me.ele.mt.taco.internal.store;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import me.ele.mt.taco.b.TacoLogger;
import me.ele.util.IOUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class MessageRecordStore {

    private File file;
    private List<Record> records;

    /**
     * Both are shared by all instances and read live. maxRecords caps only what loadRecords keeps,
     * since appendRecord never trims. expireMillis is 2 × 3600 × 1000 = 7,200,000, which is two
     * hours.
     */
    public static int maxRecords = 100;
    public static int expireMillis = 2 * 3600 * 1000;

    private static final String TAG = "ReceivingRecord";

    public MessageRecordStore(Context context) {
        file = new File(context.getFilesDir(), "me_ele_sdk_taco_message_record");
        records = new LinkedList<>();
        // An IOException while loading deletes the file, but any records already read stay in the
        // list.
        try {
            loadRecords();
        } catch (IOException e) {
            resetFile();
        }
    }

    public boolean recordIfNew(String msgId) {
        if(hasRecord(msgId)) {
            return false;
        } else {
            appendRecord(msgId);
            return true;
        }
    }

    private BufferedSink writer;

    /**
     * Closes the appending writer, deletes the file and writes every in-memory record afresh; a
     * failure while writing deletes the file again.
     */
    private void rewriteFile() {
        BufferedSink sink = null;
        try {
            resetFile();
            sink = Okio.buffer(Okio.sink(file));
            for(Record record : records) {
                record.write(sink);
            }
        } catch (IOException e) {
            resetFile();
        } finally {
            closeSink(sink);
        }
    }

    private void loadRecords() throws IOException {
        if(!file.exists()) {
            return;
        }
        BufferedSource source = null;
        boolean corrupt = false;
        try {
            source = Okio.buffer(Okio.source(file));
            while (!source.exhausted()) {
                Record record = Record.read(source);
                // At the first unreadable record, the remaining bytes are logged and dropped;
                // expired records are skipped. The file is rewritten with only what was kept.
                if(record == null) {
                    TacoLogger.debug("ReceivingRecord id files corrupted content: " + source.readUtf8());
                    corrupt = true;
                    break;
                }
                if(record.isExpired()) {
                    corrupt = true;
                    continue;
                }
                records.add(record);
                // Keeps the newest maxRecords in file order: with 101 live records, the first one
                // read is removed.
                if(records.size() > maxRecords) {
                    records.remove(0);
                    corrupt = true;
                }
            }
        } finally {
            IOUtils.closeQuietly(source);
        }
        if(corrupt) {
            rewriteFile();
        }
    }

    private void openWriter() throws IOException {
        if(writer == null) {
            writer = Okio.buffer(Okio.appendingSink(file));
        }
    }

    private void closeSink(BufferedSink sink) {
        if(sink == null) {
            return;
        }
        try {
            sink.close();
        } catch (IOException e) {
        }
    }

    private void resetFile() {
        closeSink(writer);
        writer = null;
        file.delete();
    }

    /**
     * The record joins the list before it is written, so if writing fails and the file is deleted,
     * the id is still refused for the life of this instance. Each append is flushed at once.
     */
    private void appendRecord(String id) {
        Record record = new Record(id, System.currentTimeMillis());
        records.add(record);
        try {
            openWriter();
            record.write(writer);
            writer.flush();
        } catch (IOException e) {
            resetFile();
        }
    }

    private boolean hasRecord(String id) {
        for(Record record : records) {
            if(record.id.equals(id)) {
                TacoLogger.debug("ReceivingRecord has record: " + record);
                return true;
            }
        }
        return false;
    }

    static class Record {

        String id;
        long time;

        public Record(String id, long time) {
            this.id = id;
            this.time = time;
        }

        /**
         * A line that starts without digits gives null, as does one that ends right after the
         * space. Any byte other than a space after the number throws IOException, and when that
         * happens in the constructor the file is deleted. A last line with no newline is still
         * read whole.
         */
        public static Record read(BufferedSource source) throws IOException {
            long time;
            String id;
            try {
                time = source.readDecimalLong();
            } catch (RuntimeException ex) {
                return null;
            }
            if(source.readByte() != ' ') {
                throw new IOException("format error");
            }
            id = source.readUtf8Line();
            if(id == null) {
                return null;
            }
            return new Record(id, time);
        }

        public void write(BufferedSink sink) throws IOException {
            sink.writeDecimalLong(time);
            sink.writeByte(' ');
            sink.writeUtf8(id);
            sink.writeByte('\n');
        }

        /**
         * A record is expired once more than expireMillis has passed since its time; with the
         * default, one stamped at 1,000 expires after 7,201,000.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() > time + expireMillis;
        }

        @Override
        public String toString() {
            return "Record{" +
                    "id='" + id + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

}
