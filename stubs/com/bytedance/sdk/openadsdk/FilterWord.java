// Stand-in for the ad SDK's dislike filter word (not served here): a name, with optional second
// options.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addOption(FilterWord option) {
        options.add(option);
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
