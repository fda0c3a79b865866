// Stand-in for the ad SDK's personalization prompt (not served here): the app only holds it.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
