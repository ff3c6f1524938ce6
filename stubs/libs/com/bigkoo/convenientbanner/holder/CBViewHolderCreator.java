package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator, written for this app: makes a page Holder
 * (used as CBViewHolderCreator&lt;Holder&lt;T&gt;&gt;).
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
