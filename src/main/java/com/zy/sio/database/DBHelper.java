/*
 * Opens the app's SQLite database and builds its schema from the DB bean classes: onCreate runs
 * reCreate, which executes each bean's generated CREATE TABLE statement. When the version number
 * rises, onUpgrade drops a fixed list of tables by name and then runs onCreate again. Cached rows
 * in those tables are discarded, not migrated. Table names come from each bean, not from this
 * class, so the drop list and the bean classes must agree for a table to be rebuilt on upgrade.
 */
package com.zy.sio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zy.sio.LLog;
import com.zy.sio.database.bean.BeanTest;
import com.zy.sio.database.bean.CityDBBean;
import com.zy.sio.database.bean.CollectDBBean;
import com.zy.sio.database.bean.CommentLikeDBBean;
import com.zy.sio.database.bean.CommentMessageDBBean;
import com.zy.sio.database.bean.CommentReplyDBBean;
import com.zy.sio.database.bean.DBBeanChat;
import com.zy.sio.database.bean.DBBeanChatTime;
import com.zy.sio.database.bean.DBBeanConversation;
import com.zy.sio.database.bean.EventDetailDBBean;
import com.zy.sio.database.bean.EvidenceDetailDBBean;
import com.zy.sio.database.bean.ExploreDBBean;
import com.zy.sio.database.bean.ExploreFavouriteDBBean;
import com.zy.sio.database.bean.ExploreHotDBBean;
import com.zy.sio.database.bean.ExploreNewDBBean;
import com.zy.sio.database.bean.ExploreRoundDBBean;
import com.zy.sio.database.bean.FriendDetailDBBean;
import com.zy.sio.database.bean.FriendListDBBean;
import com.zy.sio.database.bean.FriendNotifyDBBean;
import com.zy.sio.database.bean.FriendsDBBean;
import com.zy.sio.database.bean.GroupListDBBean;
import com.zy.sio.database.bean.IssueFreshMyPublishDBBean;
import com.zy.sio.database.bean.IssuePastMyPublishDBBean;
import com.zy.sio.database.bean.MyselfFriendsDBBean;
import com.zy.sio.database.bean.ParticipateFreshMyApplyDBBean;
import com.zy.sio.database.bean.ParticipatePastMyApplyDBBean;

public class DBHelper extends SQLiteOpenHelper {

    public String dbName = "";

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Kept so callers can tell which database file this helper opens.
        dbName = name;
        LLog.e(dbName);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file has no schema yet; later openings at the same version
        // skip it.
        reCreate(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Runs the same way for any pair of old and new version numbers. Because creation uses IF
        // NOT EXISTS, a table missing from this list keeps its old columns after an upgrade even
        // if its bean gained new keys.
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_msg");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore_collect");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore_hot");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore_favourite");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore_new");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_explore_round");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_chat");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_chat_time");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_conversations");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_friend");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_myself_friend");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_city");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_event");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_comment_message");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_comment_reply");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_comment_like");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_issue_fresh_mypublish");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_issue_past_mypublish");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_participate_fresh_myapply");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_participate_past_myapply");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_evidence_detail");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_friend_notify");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_group_list");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_friend_list");
        sqLiteDatabase.execSQL(SQL_DELETE_TABLE + "ggl_friend_detail");

        // Recreates every table in reCreate, including ones that were not dropped, which are left
        // as they were.
        onCreate(sqLiteDatabase);
    }

    /**
     * The trailing space lets a table name be appended directly.
     */
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS ";

    /**
     * 重新创建所有数据表
     */
    public void reCreate(SQLiteDatabase sqLiteDatabase) {
        //测试表
        BeanTest _BeanTest = new BeanTest();
        // Created in every database like the real tables, so its bean must also generate valid
        // SQL.
        sqLiteDatabase.execSQL(_BeanTest.createTable());

        //爆料表
        ExploreDBBean _ExploreDBBean = new ExploreDBBean();
        sqLiteDatabase.execSQL(_ExploreDBBean.createTable());

        //爆料收藏
        CollectDBBean _CollectDBBean = new CollectDBBean();
        sqLiteDatabase.execSQL(_CollectDBBean.createTable());

        //爆料热门
        ExploreHotDBBean _ExploreHotDBBean = new ExploreHotDBBean();
        sqLiteDatabase.execSQL(_ExploreHotDBBean.createTable());

        //爆料最新
        ExploreNewDBBean _ExploreNewDBBean = new ExploreNewDBBean();
        sqLiteDatabase.execSQL(_ExploreNewDBBean.createTable());

        //爆料喜欢
        ExploreFavouriteDBBean _ExploreFavouriteDBBean = new ExploreFavouriteDBBean();
        sqLiteDatabase.execSQL(_ExploreFavouriteDBBean.createTable());

        //爆料广场
        ExploreRoundDBBean _ExploreRoundDBBean = new ExploreRoundDBBean();
        sqLiteDatabase.execSQL(_ExploreRoundDBBean.createTable());

        //聊天记录表
        DBBeanChat _DBBeanChat = new DBBeanChat();
        // The chat tables are created after the explore tables; the order only matters when one
        // statement fails, since the later ones are then skipped.
        sqLiteDatabase.execSQL(_DBBeanChat.createTable());

        //聊天时间表
        DBBeanChatTime _DBBeanChatTime = new DBBeanChatTime();
        sqLiteDatabase.execSQL(_DBBeanChatTime.createTable());

        //聊天会话表
        DBBeanConversation _DBBeanConversation = new DBBeanConversation();
        sqLiteDatabase.execSQL(_DBBeanConversation.createTable());

        //朋友表
        FriendsDBBean _FriendsDBBean = new FriendsDBBean();
        // The two friend tables come from separate beans, so each needs its own entry in
        // onUpgrade's drop list to be rebuilt.
        sqLiteDatabase.execSQL(_FriendsDBBean.createTable());

        //自己朋友表
        MyselfFriendsDBBean _MyselfFriendsDBBean = new MyselfFriendsDBBean();
        sqLiteDatabase.execSQL(_MyselfFriendsDBBean.createTable());

        //城市表
        CityDBBean _CityDBBean = new CityDBBean();
        sqLiteDatabase.execSQL(_CityDBBean.createTable());

        //活动详情
        EventDetailDBBean _EventDetailDBBean = new EventDetailDBBean();
        sqLiteDatabase.execSQL(_EventDetailDBBean.createTable());

        //评论列表
        CommentMessageDBBean _CommentMessageDBBean = new CommentMessageDBBean();
        sqLiteDatabase.execSQL(_CommentMessageDBBean.createTable());

        //评论回复列表
        CommentReplyDBBean _CommentReplyDBBean = new CommentReplyDBBean();
        sqLiteDatabase.execSQL(_CommentReplyDBBean.createTable());

        //点赞列表
        CommentLikeDBBean _CommentLikeDBBean = new CommentLikeDBBean();
        sqLiteDatabase.execSQL(_CommentLikeDBBean.createTable());

        //我发布的当前活动列表
        IssueFreshMyPublishDBBean _IssueFreshMyPublishDBBean = new IssueFreshMyPublishDBBean();
        // The fresh/past pairs for published and joined events are separate tables, each from its
        // own bean.
        sqLiteDatabase.execSQL(_IssueFreshMyPublishDBBean.createTable());

        //我发布的过去活动列表
        IssuePastMyPublishDBBean _IssuePastMyPublishDBBean = new IssuePastMyPublishDBBean();
        sqLiteDatabase.execSQL(_IssuePastMyPublishDBBean.createTable());

        //我参与的当前活动列表
        ParticipateFreshMyApplyDBBean _ParticipateFreshMyApplyDBBean = new ParticipateFreshMyApplyDBBean();
        sqLiteDatabase.execSQL(_ParticipateFreshMyApplyDBBean.createTable());

        //我参与的过去活动列表
        ParticipatePastMyApplyDBBean _ParticipatePastMyApplyDBBean = new ParticipatePastMyApplyDBBean();
        sqLiteDatabase.execSQL(_ParticipatePastMyApplyDBBean.createTable());

        //评价的Detail列表
        EvidenceDetailDBBean _EvidenceDetailDBBean = new EvidenceDetailDBBean();
        sqLiteDatabase.execSQL(_EvidenceDetailDBBean.createTable());

        //好友通知
        FriendNotifyDBBean _FriendNotifyDBBean = new FriendNotifyDBBean();
        sqLiteDatabase.execSQL(_FriendNotifyDBBean.createTable());

        //群聊列表
        GroupListDBBean _GroupListDBBean = new GroupListDBBean();
        sqLiteDatabase.execSQL(_GroupListDBBean.createTable());

        //交友好友列表
        FriendListDBBean _FriendListDBBean = new FriendListDBBean();
        sqLiteDatabase.execSQL(_FriendListDBBean.createTable());

        //交友好友详情
        FriendDetailDBBean _FriendDetailDBBean = new FriendDetailDBBean();
        // Last table created. A new bean needs a block here and its table name in onUpgrade's drop
        // list for upgrades to rebuild it.
        sqLiteDatabase.execSQL(_FriendDetailDBBean.createTable());
    }
}
