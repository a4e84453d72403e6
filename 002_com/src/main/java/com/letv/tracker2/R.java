package com.letv.tracker2;

public final class R {
}
