package com.letv.letvsearch.DAO;

import com.alibaba.fastjson.TypeReference;
import com.letv.letvsearch.model.AppInfo;

import java.util.ArrayList;

/**
 * A subclass keeps the generic list type at runtime so fastjson can bind the items.
 */
final class RecommendAppTypeReference extends TypeReference<ArrayList<AppInfo>> {

}
