package net.sourceforge.evsavio.utils.action;

import java.io.Serializable;

/**
 * 请求JSON参数封装抽象类
 */
public interface RequestData extends Serializable {

}
