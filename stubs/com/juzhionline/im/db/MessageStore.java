// The IM client stand-in's local store: one SQLite table of messages, each kept for its owner (this device's user) and peer.
package com.juzhionline.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageStore extends SQLiteOpenHelper {

    public MessageStore(Context context) {
        super(context, "im_messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (msgId TEXT PRIMARY KEY, owner TEXT, peer TEXT, fromUid TEXT, fromAccount TEXT,"
                + " fromNickName TEXT, fromAvatar TEXT, content TEXT, url TEXT, type INTEGER, extendType INTEGER,"
                + " flag INTEGER, audioDuration INTEGER, readStatus INTEGER, createTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean addReceived(Message m) {
        return add(m, m.toUid, m.fromUid);
    }

    /** Stores a message of owner's conversation with peer unless it is already here; true when it is new. */
    public boolean add(Message m, String owner, String peer) {
        ContentValues v = new ContentValues();
        v.put("msgId", m.msgId);
        v.put("owner", owner);
        v.put("peer", peer);
        v.put("fromUid", m.fromUid);
        v.put("fromAccount", m.fromAccount);
        v.put("fromNickName", m.fromNickName);
        v.put("fromAvatar", m.fromAvatar);
        v.put("content", m.content);
        v.put("url", m.url);
        v.put("type", m.type);
        v.put("extendType", m.extendType);
        v.put("flag", m.flag);
        v.put("audioDuration", m.audioDuration);
        v.put("readStatus", m.readStatus);
        v.put("createTime", m.createTime);
        return getWritableDatabase().insertWithOnConflict("message", null, v, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public List<Message> messages(String peer, String owner) {
        List<Message> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT * FROM message WHERE owner = ? AND peer = ? ORDER BY createTime, rowid", new String[]{owner, peer})) {
            while (c.moveToNext()) {
                list.add(new Message(c));
            }
        }
        return list;
    }

    /** Conversations, the latest activity first; page counts from 1. */
    public List<Conversation> conversations(String owner, int page, int pageSize) {
        List<Conversation> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT peer, SUM(flag = 0 AND readStatus = 0) FROM message"
                        + " WHERE owner = ? GROUP BY peer ORDER BY MAX(createTime) DESC LIMIT ? OFFSET ?",
                new String[]{owner, String.valueOf(pageSize), String.valueOf((page - 1) * pageSize)})) {
            while (c.moveToNext()) {
                list.add(new Conversation(c.getString(0), messages(c.getString(0), owner), String.valueOf(c.getInt(1))));
            }
        }
        return list;
    }

    public int unreadCount(String owner) {
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(*) FROM message WHERE owner = ? AND flag = 0 AND readStatus = 0", new String[]{owner});
    }

    public void markRead(String peer) {
        ContentValues v = new ContentValues();
        v.put("readStatus", 1);
        getWritableDatabase().update("message", v, "peer = ? AND flag = 0", new String[]{peer});
    }

    public void deletePeer(String peer) {
        getWritableDatabase().delete("message", "peer = ?", new String[]{peer});
    }

    public void delete(String msgId) {
        getWritableDatabase().delete("message", "msgId = ?", new String[]{msgId});
    }
}
