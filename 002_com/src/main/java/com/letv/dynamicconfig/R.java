package com.letv.dynamicconfig;

public final class R {
}
