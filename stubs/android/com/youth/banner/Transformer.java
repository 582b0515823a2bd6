// Stand-in for the banner library's page animations.
package com.youth.banner;

public enum Transformer {
    Accordion
}
