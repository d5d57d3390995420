/*
 * Serializable holder for the unreads list of MsgSenderDTO, reachable as a public field or through
 * its getter and setter.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import java.io.Serializable;
import java.util.List;

public class MsgSenderOut  implements Serializable{

    public List<MsgSenderDTO> unreads;


    public List<MsgSenderDTO> getUnreads() {
        return unreads;
    }

    public void setUnreads(List<MsgSenderDTO> unreads) {
        this.unreads = unreads;
    }

}
