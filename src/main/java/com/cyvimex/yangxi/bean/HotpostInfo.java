package com.cyvimex.yangxi.bean;

import java.io.Serializable;

public class HotpostInfo implements Serializable {
}
