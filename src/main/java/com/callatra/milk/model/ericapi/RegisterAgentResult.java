/*
 * A registered agent's number and its id as a boxed Long, which may be null.
 */
package com.callatra.milk.model.ericapi;

public class RegisterAgentResult {
    public String AgentNumber;
    public Long AgentId;
}
