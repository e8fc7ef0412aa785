/* Stand-in for the Baidu map SDK (not served): the routes a walking search found (no search of this kind is made here). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
