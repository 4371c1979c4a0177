package com.jalnevo.togroup.chatmodule;

import java.io.Serializable;

/**
 * Count and latest time of one kind of in-app message (the myMsg_* socket events).
 */
public class MineMsg implements Serializable {

    public int num = 0;
    public long created = 0;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
