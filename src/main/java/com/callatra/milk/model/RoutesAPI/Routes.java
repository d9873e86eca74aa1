/*
 * One route: its Legs plus an overview polyline created empty rather than null.
 */
package com.callatra.milk.model.RoutesAPI;

import java.util.ArrayList;

public class Routes {
    public ArrayList<Legs> legs;
    public OverViewPolyLine overview_polyline = new OverViewPolyLine();

}
