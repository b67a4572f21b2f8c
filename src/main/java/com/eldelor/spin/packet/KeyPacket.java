/*
 * Carries one key-service message as public string fields with command-name constants. It can turn
 * null fields into empty strings and can print them or summarize them, with key and iv masked in
 * the summary. It reports success when err is empty.
 */
package com.eldelor.spin.packet;

import java.io.Serializable;

public class KeyPacket implements Serializable
{
    private static final long serialVersionUID = 6657913367494206244L;

    public static final String Update = "UPDATE";
    public static final String Backup = "BACKUP";
    public static final String Restore = "RESTORE";
    public static final String Create = "CREATE";
    public static final String Get = "GET";
    public static final String List = "LIST";
    
    /**
     * All six fields start null, so canonicalize must run before they go into a Properties table,
     * which rejects null values.
     */
    public String
        command = null,
        err = null,
        key = null,
        iv = null,
        type = null,
        file = null;

    public KeyPacket()
    {
    }

    /**
     * 패킷안의 멤버변수들의 값을 정형화 (모든 멤버변수들을 검색해서 null인 것을 길이가 0인 스트링으로 변경)
     */
    public void canonicalize()
    {
        command = (command == null) ? "" : command;
        err = (err == null) ? "" : err;
        key = (key == null) ? "" : key;
        iv = (iv == null) ? "" : iv;
        type = (type == null) ? "" : type;
        file = (file == null) ? "" : file;
    }
    
    /**
     * 패킷을 console에 출력
     */
    public void dump()
    {
        System.out.println("");
        System.out.println("command : " + command);
        System.out.println("err     : " + err);
        System.out.println("key     : " + key);
        System.out.println("iv      : " + iv);
        System.out.println("type    : " + type);
        System.out.println("file    : " + file);
        System.out.println("");
    }
    
    /**
     *
     * @return String - KeyPacket객체안의 멤버변수들을 <키,값> 형식으로 출력 값을 가져옴 (key, iv는 감춤)
     */
    public String getContents()
    {
        StringBuffer 
            sb = null;

        sb = new StringBuffer();
        sb.append("{command," + command + "}");
        sb.append("{err," + err + "}");
        // The key and iv values are never copied into this string, only a fixed placeholder.
        sb.append("{key,...}");
        sb.append("{iv,...}");
        sb.append("{type," + type + "}");
        sb.append("{file," + file + "}");

        return sb.toString();
    }    
    
    public boolean isOk()
    {
        // Any non-empty err, even a single space, means failure; null and "" both count as
        // success.
        if ((err != null) && (err.length() >= 1))
        {
                return false;
        }

        return true;
    }
}
