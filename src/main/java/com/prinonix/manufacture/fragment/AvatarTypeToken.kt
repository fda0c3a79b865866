/*
 * Gson type token for parsing a JSON array into ArrayList<AvatarModel>.
 */
package com.prinonix.manufacture.fragment

import com.prinonix.manufacture.entity.AvatarModel
import com.google.gson.reflect.TypeToken

class AvatarTypeToken : TypeToken<ArrayList<AvatarModel>>()
