/*
 * Stand-in for Baidu map's search answer base (com.baidu.mapapi.search.core.SearchResult), part of
 * the route search stand-in: the search service is not reachable here.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
