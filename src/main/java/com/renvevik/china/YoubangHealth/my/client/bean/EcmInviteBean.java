/*
 * Groups a list of EcmClient entries with a total kept as text, defaulting to empty.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EcmInviteBean implements Serializable{
    public String total="";
    public ArrayList<EcmClient> users;
}
