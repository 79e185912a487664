/*
 * Subclasses JPush's JCommonService without adding behaviour; the system instantiates it through
 * its public no-argument constructor.
 */
package com.cynovel.hechabao.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {


    public MyJCommonService() {
    }
}
