/*
 * Collects string properties for a tracking event through chainable setters, and builds spm
 * identifiers under the SPM_1 prefix. A setter overwrites any earlier value under the same key.
 * buildPropMap returns the live map, so a later reset or setter call changes what a holder of that
 * map sees.
 */
package com.letv.tv.common.report

import java.util.HashMap
import java.util.Locale

class ReportPropInfo {
	private val propMap:MutableMap<String, String> = HashMap()

	fun reset(){
		propMap.clear()
	}

	fun buildPropMap():Map<String, String>{
		return propMap
	}

	fun setExtraProp(extraMap:Map<String, String>?):ReportPropInfo{
		if (null != extraMap) {
			for (e in extraMap.entries) {
				propMap[e.key] = e.value
			}
		}
		return this
	}

	fun setSpmId(spmId:String?):ReportPropInfo{
		// Null becomes an empty string, so the spmid key is present after this call.
		propMap["spmid"] = spmId ?: ""
		return this
	}

	fun setRefSpmId(spmId:String?):ReportPropInfo{
		propMap["refspmid"] = spmId ?: ""
		return this
	}

	fun setPid(pid:String):ReportPropInfo{
		propMap["pid"] = pid
		return this
	}

	fun setVid(vid:String):ReportPropInfo{
		propMap["vid"] = vid
		return this
	}

	fun setCid(cid:String):ReportPropInfo{
		propMap["cid"] = cid
		return this
	}

	companion object {
		@JvmStatic
		fun buildPropInfo(spmId:String, refSpmId:String?):ReportPropInfo {
			return ReportPropInfo().setSpmId(spmId).setRefSpmId(refSpmId)
		}

		@JvmStatic
		fun buildSpmId(spm2:String):String{
			return AgnesReportTools.SPM_1+"."+spm2
		}

		@JvmStatic
		fun buildSpmId(spm2:String, spm3:Int):String{
			// spm3 is zero-padded to four digits; for example, spm2 "home" with spm3 12 gives
			// "476726.home.0012".
			return AgnesReportTools.SPM_1+"."+spm2+String.format(Locale.getDefault(), ".%04d", spm3)
		}

		@JvmStatic
		fun buildSpmId(spm2:String, spm3:Int, spm4:Int):String{
			// spm4 is zero-padded to six digits; for example, spm4 5 appends ".000005".
			return AgnesReportTools.SPM_1+"."+spm2+String.format(Locale.getDefault(), ".%04d", spm3)+
					String.format(Locale.getDefault(), ".%06d", spm4);
		}
	}
}
