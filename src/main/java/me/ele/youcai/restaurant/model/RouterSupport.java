/*
 * An empty class whose only content is the router model alias router_support.
 */
package me.ele.youcai.restaurant.model;

import me.ele.router.RouteModelAlias;

@RouteModelAlias(value = "router_support")
public class RouterSupport {
}
