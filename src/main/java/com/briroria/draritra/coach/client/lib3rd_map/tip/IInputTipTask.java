package com.briroria.draritra.coach.client.lib3rd_map.tip;

/**
 * search returns nothing, so results are delivered elsewhere. Call destroy when the task is no
 * longer used.
 */
public interface IInputTipTask {
    /**
     * 搜索提示
     * @param keyword  关键字
     * @param cityCode 城市编码
     */
    void search(String keyword,String cityCode);

    /**
     * 不再使用时调用此方法
     */
    void destroy();
}
