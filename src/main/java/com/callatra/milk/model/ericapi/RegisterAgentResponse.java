/*
 * Agent registration reply that wraps a RegisterAgentResult.
 */
package com.callatra.milk.model.ericapi;

public class RegisterAgentResponse {
    public RegisterAgentResult Result;
}
