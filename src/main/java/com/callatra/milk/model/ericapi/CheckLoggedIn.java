/*
 * Login check reply holding a Result plus a module name.
 */
package com.callatra.milk.model.ericapi;

public class CheckLoggedIn {
    public Result Result;
    public String ModuleName;
}
