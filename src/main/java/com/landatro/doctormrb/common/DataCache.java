/*
 * Keeps app data in the CacheHelper store behind a lazily created singleton. Lists of hospitals,
 * friends and adverts are saved as Gson JSON strings and parsed back into lists, while the current
 * user, group info and revisit list are passed to the store as objects and cast on read. Reads go
 * to the store on each call, so a save is seen by the next get.
 */
package com.landatro.doctormrb.common;

import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.home.bean.AppAdDto;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhuxing.baseframe.utils.CacheHelper;

import java.util.ArrayList;
import java.util.List;

public class DataCache {
    /**
     * volatile so the double-checked creation below never exposes a half-built instance to another
     * thread.
     */
    private static volatile DataCache instance = null;

    private DataCache(){}

    public static DataCache getInstance(){
        // The outer check skips locking once created; the inner one stops two threads that both
        // saw null from making two instances.
        if (instance == null){
            synchronized(DataCache.class){
                if(instance == null)
                    instance = new DataCache();
            }
        }
        return instance;
    }

    /**
     * Every getter reads the store afresh, so there is nothing held here to reload.
     */
    public void refresh(){
    }

    public void saveHospitals(List<AppPubDto> dtos){
        // A null list is saved as an empty JSON array, so reading it back gives an empty list.
        if(dtos==null)
            dtos=new ArrayList<>();
        Gson gson=new Gson();
        CacheHelper.getInstance().putString("current_hospital",gson.toJson(dtos));
    }

    public void saveFriends(List<SelectFriend> dtos){
        if(dtos==null)
            dtos=new ArrayList<>();
        Gson gson=new Gson();
        CacheHelper.getInstance().putString("friends_doctor",gson.toJson(dtos));
    }

    public void saveNetRevisit(ListFurthConsult dtos){
        // The revisit list is passed to put as an object rather than converted to JSON here, and
        // read back with getObject.
        CacheHelper.getInstance().put("net_revisit", dtos, -1);
    }

    public void saveAdverts(List<AppAdDto> dtos){
        if(dtos==null)
            dtos=new ArrayList<>();
        Gson gson=new Gson();
        CacheHelper.getInstance().putString("current_advert",gson.toJson(dtos));
    }

    public void saveGroupInfo(GroupInfo dto){
        CacheHelper.getInstance().put("droup_doctor", dto, -1);
    }

    public LoginDto getCurrentUser(){
        // The stored object is cast to LoginDto, so a different type under this key would throw
        // ClassCastException.
        LoginDto dto =(LoginDto)CacheHelper.getInstance().getObject("current_user");
        return dto;
    }
    public GroupInfo getGroupInfo(){
        return (GroupInfo)CacheHelper.getInstance().getObject("droup_doctor");
    }


    public List<AppAdDto> getAdverts(){
        Gson gson=new Gson();
        String json= CacheHelper.getInstance().getString("current_advert");
        List<AppAdDto> dtos=gson.fromJson(json,new TypeToken<List<AppAdDto>>(){}.getType());
        // When nothing is saved Gson returns null; that and an empty result both become a new
        // empty list, so callers never get null.
        if( CommonUtils.isListEmpty(dtos)){
            dtos=new ArrayList<>();
        }
        return dtos;
    }


    public List<AppPubDto> getHospitals(){
        Gson gson=new Gson();
        String json= CacheHelper.getInstance().getString("current_hospital");
        List<AppPubDto> dtos=gson.fromJson(json,new TypeToken<List<AppPubDto>>(){}.getType());
        if( CommonUtils.isListEmpty(dtos)){
            dtos=new ArrayList<>();
        }
        return dtos;
    }

    public List<SelectFriend> getFriends(){
        Gson gson=new Gson();
        String json= CacheHelper.getInstance().getString("friends_doctor");
        List<SelectFriend> dtos=gson.fromJson(json,new TypeToken<List<SelectFriend>>(){}.getType());
        if( CommonUtils.isListEmpty(dtos)){
            dtos=new ArrayList<>();
        }
        return dtos;
    }


    public ListFurthConsult getNetRevisit(){
        ListFurthConsult dtos=(ListFurthConsult) CacheHelper.getInstance().getObject("net_revisit");
        return dtos;
    }
    public void saveCurrentUser(LoginDto dto){
        CacheHelper.getInstance().put("current_user",dto,-1);
    }
}
