/*
 * Stand-in for the native address engine that com.renmevo.RenmeVo loads with
 * System.loadLibrary. It is not the engine: it holds no reference databases and no enrichment
 * data, checks no address against anything, and knows no valid unlock code, so initialize always
 * refuses. It implements the JNI functions that RenmeVo, AddressObject and RenmeVoException
 * declare, written from those callers, so that the Java API can be built, run and tested:
 * process only turns an address object's input into one result. The input and result forms are
 * described in README.md. All XML is read and written with libxml2.
 */
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libxml/parser.h>
#include <libxml/tree.h>
#include "com_renmevo_RenmeVo.h"
#include "com_renmevo_AddressObject.h"
#include "com_renmevo_RenmeVoException.h"

/* The codes of com.renmevo.Status that the stand-in raises */
enum {
	OK = 0,
	WRN_INPUT_OVERWRITTEN = 100,
	ERR_PARAMETER_IS_NULL = 1000,
	ERR_PARAMETER_ERROR = 1100,
	ERR_INVALID_XML = 1101,
	ERR_UNRELEASED_AOS = 1302,
	ERR_NO_AO_AVAILABLE = 1400,
	ERR_ILLEGAL_AO_HANDLE = 1401,
	ERR_AO_MODIFICATION_NOT_ALLOWED = 1800,
	ERR_RESULT_NOT_AVAILABLE = 1802,
	ERR_RESULT_INDEX_OUT_OF_RANGE = 1900,
	CERR_NO_VALID_UNLOCKCODE = -1600
};

static const struct { int lCode; const char *sText; } g_aTexts[] = {
	{OK, "No error"},
	{WRN_INPUT_OVERWRITTEN, "The same input field was specified several times; the last value is used"},
	{ERR_PARAMETER_IS_NULL, "An Object or String parameter is null"},
	{ERR_PARAMETER_ERROR, "An error occurred while getting the values of a parameter of initialize"},
	{ERR_INVALID_XML, "The XML is not valid"},
	{ERR_UNRELEASED_AOS, "There are address objects left that are not released"},
	{ERR_NO_AO_AVAILABLE, "No address object is available in the pool"},
	{ERR_ILLEGAL_AO_HANDLE, "The address object is not in use or already released"},
	{ERR_AO_MODIFICATION_NOT_ALLOWED, "The input may not be modified after processing"},
	{ERR_RESULT_NOT_AVAILABLE, "The result is not available"},
	{ERR_RESULT_INDEX_OUT_OF_RANGE, "The result index is out of range"},
	{CERR_NO_VALID_UNLOCKCODE, "No valid unlock code"}
};

typedef struct {
	int lCode;
	char sMsg[512];
} Stat;

typedef struct {
	jlong hHandle;		/* 0 while the slot is free */
	Stat oStatus;
	xmlDocPtr pParams;	/* NULL: the default parameters */
	xmlDocPtr pInput;	/* <Input> */
	xmlDocPtr pResult;	/* <Results>, NULL until process */
} AO;

#define AO_POOL 8

static AO g_aAO[AO_POOL];
static jlong g_hNextHandle = 1;	/* handles are never reused */
static Stat g_oStatus;
static xmlDocPtr g_pConfig;	/* NULL: no configuration given */
static jclass g_cException;
static jmethodID g_mException;

static void Reset(Stat *pStat)
{
	pStat->lCode = OK;
	pStat->sMsg[0] = 0;
}

/* Keeps lCode and the message in pStat. Errors (900 and up, below 0) are thrown as
 * RenmeVoException; warnings are only kept. Returns 1 when it threw. */
static int Raise(JNIEnv *env, Stat *pStat, int lCode, const char *sFormat, ...)
{
	va_list args;
	va_start(args, sFormat);
	vsnprintf(pStat->sMsg, sizeof pStat->sMsg, sFormat, args);
	va_end(args);
	pStat->lCode = lCode;
	if (lCode >= 0 && lCode < 900)
		return 0;
	jobject oExc = (*env)->NewObject(env, g_cException, g_mException, lCode, (*env)->NewStringUTF(env, pStat->sMsg));
	if (oExc)
		(*env)->Throw(env, oExc);
	return 1;
}

static int IsNull(JNIEnv *env, Stat *pStat, jstring s, const char *sName)
{
	return s == NULL && Raise(env, pStat, ERR_PARAMETER_IS_NULL, "%s is null", sName);
}

static char *Dup(JNIEnv *env, jstring s)
{
	const char *sUTF = (*env)->GetStringUTFChars(env, s, NULL);
	char *sCopy = strdup(sUTF);
	(*env)->ReleaseStringUTFChars(env, s, sUTF);
	return sCopy;
}

/* The document in s, or NULL when it is not well-formed */
static xmlDocPtr Parse(JNIEnv *env, jstring s)
{
	char *sXML = Dup(env, s);
	xmlDocPtr pDoc = xmlReadMemory(sXML, (int)strlen(sXML), NULL, "UTF-8", XML_PARSE_NONET | XML_PARSE_NOERROR | XML_PARSE_NOWARNING);
	free(sXML);
	return pDoc;
}

static xmlDocPtr NewDoc(const char *sRoot)
{
	xmlDocPtr pDoc = xmlNewDoc(BAD_CAST "1.0");
	xmlDocSetRootElement(pDoc, xmlNewNode(NULL, BAD_CAST sRoot));
	return pDoc;
}

static jstring DocString(JNIEnv *env, xmlDocPtr pDoc)
{
	xmlChar *sXML;
	int lLength;
	xmlDocDumpFormatMemoryEnc(pDoc, &sXML, &lLength, "UTF-8", 1);
	jstring s = (*env)->NewStringUTF(env, (char *)sXML);
	xmlFree(sXML);
	return s;
}

/* Writes pDoc and frees it */
static jstring DocStringFree(JNIEnv *env, xmlDocPtr pDoc)
{
	jstring s = DocString(env, pDoc);
	xmlFreeDoc(pDoc);
	return s;
}

/* Hands the text s to Java and frees it */
static jstring TextFree(JNIEnv *env, xmlChar *s)
{
	jstring sJava = (*env)->NewStringUTF(env, s ? (char *)s : "");
	xmlFree(s);
	return sJava;
}

/* The attribute sKey of pNode as a whole number; *pbValid, where given, tells if it is one */
static long Number(xmlNodePtr pNode, const char *sKey, int *pbValid)
{
	xmlChar *s = xmlGetProp(pNode, BAD_CAST sKey);
	char *sEnd = NULL;
	long lValue = s ? strtol((char *)s, &sEnd, 10) : 0;
	if (pbValid)
		*pbValid = s && *s && !*sEnd;
	xmlFree(s);
	return lValue;
}

/* Whether pNode is an element sName with Alias sAlias and sKey lKey, where these are given */
static int Matches(xmlNodePtr pNode, const char *sName, const char *sAlias, const char *sKey, long lKey)
{
	if (!xmlStrEqual(pNode->name, BAD_CAST sName))
		return 0;
	xmlChar *s = xmlGetProp(pNode, BAD_CAST "Alias");
	int bMatch = !sAlias || xmlStrEqual(s, BAD_CAST sAlias);
	xmlFree(s);
	return bMatch && (!sKey || Number(pNode, sKey, NULL) == lKey);
}

/* The first element child of pParent that Matches */
static xmlNodePtr Child(xmlNodePtr pParent, const char *sName, const char *sAlias, const char *sKey, long lKey)
{
	xmlNodePtr pNode = pParent ? xmlFirstElementChild(pParent) : NULL;
	while (pNode && !Matches(pNode, sName, sAlias, sKey, lKey))
		pNode = xmlNextElementSibling(pNode);
	return pNode;
}

/* Element child lIndex (from 0) of pParent, or NULL */
static xmlNodePtr Nth(xmlNodePtr pParent, long lIndex)
{
	xmlNodePtr pNode = (lIndex < 0 || !pParent) ? NULL : xmlFirstElementChild(pParent);
	while (pNode && lIndex--)
		pNode = xmlNextElementSibling(pNode);
	return pNode;
}

static xmlChar *Content(xmlNodePtr pNode)
{
	return pNode ? xmlNodeGetContent(pNode) : xmlStrdup(BAD_CAST "");
}

static AO *Find(JNIEnv *env, jlong hAO)
{
	for (int i = 0; i < AO_POOL; i++)
		if (hAO && g_aAO[i].hHandle == hAO)
			return &g_aAO[i];
	Raise(env, &g_oStatus, ERR_ILLEGAL_AO_HANDLE, "address object handle %lld is not in use", (long long)hAO);
	return NULL;
}

/* The address object under hAO with its status reset, or NULL after ERR_ILLEGAL_AO_HANDLE */
static AO *Begin(JNIEnv *env, jlong hAO)
{
	AO *pAO = Find(env, hAO);
	if (pAO)
		Reset(&pAO->oStatus);
	return pAO;
}

/* Begin for a call that sets input, which is refused once the object is processed */
static AO *BeginInput(JNIEnv *env, jlong hAO)
{
	AO *pAO = Begin(env, hAO);
	if (pAO && pAO->pResult && Raise(env, &pAO->oStatus, ERR_AO_MODIFICATION_NOT_ALLOWED, "input is set after process; call clearData first"))
		return NULL;
	return pAO;
}

static void ClearData(AO *pAO)
{
	xmlFreeDoc(pAO->pInput);
	xmlFreeDoc(pAO->pResult);
	pAO->pInput = NewDoc("Input");
	pAO->pResult = NULL;
}

static void Release(AO *pAO)
{
	xmlFreeDoc(pAO->pParams);
	xmlFreeDoc(pAO->pInput);
	xmlFreeDoc(pAO->pResult);
	memset(pAO, 0, sizeof *pAO);
}

/* Sets the input field sName, with Alias sAlias and sKey lKey where these are given, to sValue;
 * a field that is set already keeps its place, and WRN_INPUT_OVERWRITTEN is kept */
static void SetField(JNIEnv *env, AO *pAO, const char *sName, jstring sAlias, const char *sKey, long lKey, jstring sValue)
{
	xmlNodePtr pInput = xmlDocGetRootElement(pAO->pInput);
	char *sAliasC = sAlias ? Dup(env, sAlias) : NULL, *sValueC = Dup(env, sValue), sKeyValue[24];
	xmlNodePtr pNode = Child(pInput, sName, sAliasC, sKey, lKey);
	if (pNode) {
		xmlNodeSetContent(pNode, NULL);
		Raise(env, &pAO->oStatus, WRN_INPUT_OVERWRITTEN, "%s %s was set before; the last value is used", sName, sAliasC ? sAliasC : "");
	} else {
		pNode = xmlNewChild(pInput, NULL, BAD_CAST sName, NULL);
		if (sAliasC)
			xmlNewProp(pNode, BAD_CAST "Alias", BAD_CAST sAliasC);
		if (sKey) {
			snprintf(sKeyValue, sizeof sKeyValue, "%ld", lKey);
			xmlNewProp(pNode, BAD_CAST sKey, BAD_CAST sKeyValue);
		}
	}
	xmlNodeAddContent(pNode, BAD_CAST sValueC);
	free(sAliasC);
	free(sValueC);
}

/* Whether pDoc has the input form that getInputDataXML writes */
static int IsInput(xmlDocPtr pDoc)
{
	static const char *asFields[][2] = {{"AddressElement", "Sub"}, {"AddressLine", "Num"}, {"AddressComplete", NULL}, {"CountryCode", NULL}, {"CountryList", NULL}};
	const int lFields = sizeof asFields / sizeof *asFields;
	xmlNodePtr pInput = xmlDocGetRootElement(pDoc), pNode;
	if (!pInput || !xmlStrEqual(pInput->name, BAD_CAST "Input"))
		return 0;
	for (pNode = xmlFirstElementChild(pInput); pNode; pNode = xmlNextElementSibling(pNode)) {
		int lField = 0, bValid = 1;
		while (lField < lFields && !xmlStrEqual(pNode->name, BAD_CAST asFields[lField][0]))
			lField++;
		if (lField < lFields && asFields[lField][1])
			Number(pNode, asFields[lField][1], &bValid);
		if (lField == lFields || !bValid || (asFields[lField][1] && !xmlHasProp(pNode, BAD_CAST "Alias")))
			return 0;
	}
	return 1;
}

typedef struct {
	long lKey;
	int lOrder;
	xmlNodePtr pNode;
} Field;

static int CompareFields(const void *pA, const void *pB)
{
	const Field *pFieldA = pA, *pFieldB = pB;
	if (pFieldA->lKey != pFieldB->lKey)
		return pFieldA->lKey < pFieldB->lKey ? -1 : 1;
	return pFieldA->lOrder - pFieldB->lOrder;
}

/* Appends to pResult one element sName for each alias of the input fields sName, in the order the
 * aliases were first set, holding their values as sItem children in the order of sKey */
static void Group(xmlNodePtr pInput, xmlNodePtr pResult, const char *sName, const char *sKey, const char *sItem)
{
	Field *aFields = malloc(sizeof(Field) * (xmlChildElementCount(pInput) + 1));
	for (xmlNodePtr pNode = xmlFirstElementChild(pInput); pNode; pNode = xmlNextElementSibling(pNode)) {
		xmlChar *sAlias = xmlGetProp(pNode, BAD_CAST "Alias");
		if (xmlStrEqual(pNode->name, BAD_CAST sName) && !Child(pResult, sName, (char *)sAlias, NULL, 0)) {
			int lCount = 0;
			for (xmlNodePtr pSame = pNode; pSame; pSame = xmlNextElementSibling(pSame))
				if (Matches(pSame, sName, (char *)sAlias, NULL, 0)) {
					aFields[lCount] = (Field){Number(pSame, sKey, NULL), lCount, pSame};
					lCount++;
				}
			qsort(aFields, lCount, sizeof(Field), CompareFields);
			xmlNodePtr pGroup = xmlNewChild(pResult, NULL, BAD_CAST sName, NULL);
			xmlNewProp(pGroup, BAD_CAST "Alias", sAlias);
			for (int i = 0; i < lCount; i++) {
				xmlChar *sValue = xmlNodeGetContent(aFields[i].pNode);
				xmlNewTextChild(pGroup, NULL, BAD_CAST sItem, sValue);
				xmlFree(sValue);
			}
		}
		xmlFree(sAlias);
	}
	free(aFields);
}

/* The results of the input: none when it is empty, else one that holds it */
static xmlDocPtr Process(xmlDocPtr pInputDoc)
{
	xmlNodePtr pInput = xmlDocGetRootElement(pInputDoc), pNode;
	xmlDocPtr pDoc = NewDoc("Results");
	xmlNodePtr pResults = xmlDocGetRootElement(pDoc);
	xmlNewProp(pResults, BAD_CAST "Count", BAD_CAST (xmlFirstElementChild(pInput) ? "1" : "0"));
	if (!xmlFirstElementChild(pInput))
		return pDoc;
	xmlNodePtr pResult = xmlNewChild(pResults, NULL, BAD_CAST "Result", NULL);
	xmlChar *sCountry = Content(Child(pInput, "CountryCode", NULL, NULL, 0)), *sComplete = NULL;
	if (!*sCountry) {
		xmlFree(sCountry);
		sCountry = Content(Child(pInput, "CountryList", NULL, NULL, 0));
		sCountry[strcspn((char *)sCountry, ";")] = 0;
	}
	xmlNewProp(pResult, BAD_CAST "Country", sCountry);
	xmlFree(sCountry);
	Group(pInput, pResult, "AddressElement", "Sub", "Item");
	Group(pInput, pResult, "AddressLine", "Num", "Line");
	if ((pNode = Child(pInput, "AddressComplete", NULL, NULL, 0)))
		sComplete = xmlNodeGetContent(pNode);
	else
		for (pNode = xmlFirstElementChild(pInput); pNode; pNode = xmlNextElementSibling(pNode))
			if (xmlStrEqual(pNode->name, BAD_CAST "AddressElement")) {
				xmlChar *sValue = xmlNodeGetContent(pNode);
				if (sComplete)
					sComplete = xmlStrcat(sComplete, BAD_CAST "\n");
				sComplete = xmlStrcat(sComplete, sValue);
				xmlFree(sValue);
			}
	xmlNewTextChild(pResult, NULL, BAD_CAST "AddressComplete", sComplete);
	xmlFree(sComplete);
	return pDoc;
}

/* The processed results of pAO, or NULL after ERR_RESULT_NOT_AVAILABLE */
static xmlNodePtr Results(JNIEnv *env, AO *pAO)
{
	if (!pAO->pResult)
		Raise(env, &pAO->oStatus, ERR_RESULT_NOT_AVAILABLE, "there is no result before process");
	return pAO->pResult ? xmlDocGetRootElement(pAO->pResult) : NULL;
}

/* Result lIndex of pAO, or NULL after the error that says why there is none */
static xmlNodePtr Result(JNIEnv *env, AO *pAO, jint lIndex)
{
	xmlNodePtr pResults = Results(env, pAO), pResult = Nth(pResults, lIndex);
	if (pResults && !pResult)
		Raise(env, &pAO->oStatus, ERR_RESULT_INDEX_OUT_OF_RANGE, "result index %d is outside the %lu results", (int)lIndex, xmlChildElementCount(pResults));
	return pResult;
}

/* Result lIndex of the address object under hAO after the checks of every result call, with the
 * group sName of alias sAlias in *ppGroup (NULL where the result lacks it); sKey, where the call
 * has one, may not be null either (calls without one pass sAlias) */
static xmlNodePtr ResultGroup(JNIEnv *env, jlong hAO, jint lIndex, jstring sAlias, jstring sKey, const char *sName, AO **ppAO, xmlNodePtr *ppGroup)
{
	AO *pAO = *ppAO = Begin(env, hAO);
	if (!pAO || IsNull(env, &pAO->oStatus, sAlias, "alias") || IsNull(env, &pAO->oStatus, sKey, "sKey"))
		return NULL;
	xmlNodePtr pResult = Result(env, pAO, lIndex);
	if (pResult) {
		char *sAliasC = Dup(env, sAlias);
		*ppGroup = Child(pResult, sName, sAliasC, NULL, 0);
		free(sAliasC);
	}
	return pResult;
}

static jint ItemCount(JNIEnv *env, jlong hAO, jint lIndex, jstring sAlias, const char *sName)
{
	AO *pAO;
	xmlNodePtr pGroup = NULL;
	return ResultGroup(env, hAO, lIndex, sAlias, sAlias, sName, &pAO, &pGroup) ? (jint)xmlChildElementCount(pGroup) : 0;
}

static jstring Item(JNIEnv *env, jlong hAO, jint lIndex, jstring sAlias, jstring sKey, const char *sName, jint lItem)
{
	AO *pAO;
	xmlNodePtr pGroup = NULL;
	if (!ResultGroup(env, hAO, lIndex, sAlias, sKey, sName, &pAO, &pGroup))
		return NULL;
	xmlNodePtr pItem = Nth(pGroup, lItem);
	if (!pItem) {
		Raise(env, &pAO->oStatus, ERR_RESULT_NOT_AVAILABLE, "%s has no item %d in result %d", sName, (int)lItem, (int)lIndex);
		return NULL;
	}
	return TextFree(env, xmlNodeGetContent(pItem));
}

/* The attribute sName of pNode, "" where it has none */
static jstring Attribute(JNIEnv *env, xmlNodePtr pNode, jstring sName)
{
	char *sNameC = Dup(env, sName);
	xmlChar *sValue = xmlGetProp(pNode, BAD_CAST sNameC);
	free(sNameC);
	return TextFree(env, sValue);
}

/* ---- RenmeVoException ---- */

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVoException_JGetErrorMsg(JNIEnv *env, jclass cClass, jint lStatusCode)
{
	char sText[64];
	for (size_t i = 0; i < sizeof g_aTexts / sizeof *g_aTexts; i++)
		if (g_aTexts[i].lCode == lStatusCode)
			return (*env)->NewStringUTF(env, g_aTexts[i].sText);
	snprintf(sText, sizeof sText, "Unknown status code %d", (int)lStatusCode);
	return (*env)->NewStringUTF(env, sText);
}

/* ---- RenmeVo ---- */

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JInitIDs(JNIEnv *env, jclass cClass)
{
	jclass cException = (*env)->FindClass(env, "com/renmevo/RenmeVoException");
	if (!cException)
		return;
	g_cException = (*env)->NewGlobalRef(env, cException);
	g_mException = (*env)->GetMethodID(env, g_cException, "<init>", "(ILjava/lang/String;)V");
}

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVo_JGetVersion(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	return (*env)->NewStringUTF(env, "5.0 engine stand-in (no reference data, no address checks)");
}

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JInitialize(JNIEnv *env, jclass cClass, jstring sPathName, jstring sUnlockCode, jstring sConfiguration, jstring sExtendedConfiguration)
{
	Reset(&g_oStatus);
	if (IsNull(env, &g_oStatus, sPathName, "sPathName") || IsNull(env, &g_oStatus, sUnlockCode, "sUnlockCode")
		|| IsNull(env, &g_oStatus, sConfiguration, "sConfiguration") || IsNull(env, &g_oStatus, sExtendedConfiguration, "sExtendedConfiguration"))
		return;
	jsize lLength = (*env)->GetStringLength(env, sConfiguration);
	xmlDocPtr pConfig = lLength ? Parse(env, sConfiguration) : NULL;
	if (lLength && !pConfig) {
		Raise(env, &g_oStatus, ERR_PARAMETER_ERROR, "sConfiguration is not well-formed XML");
		return;
	}
	xmlFreeDoc(g_pConfig);
	g_pConfig = pConfig;
	Raise(env, &g_oStatus, CERR_NO_VALID_UNLOCKCODE, "the engine stand-in knows no valid unlock code");
}

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVo_JGetConfigSettingXML(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	return g_pConfig ? DocString(env, g_pConfig) : DocStringFree(env, NewDoc("Configuration"));
}

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVo_JGetEnrichmentSupportInfo(JNIEnv *env, jclass cClass, jstring sEnrichmentElementName, jstring sCountryCode)
{
	Reset(&g_oStatus);
	if (IsNull(env, &g_oStatus, sEnrichmentElementName, "sEnrichmentElementName") || IsNull(env, &g_oStatus, sCountryCode, "sCountryCode"))
		return NULL;
	xmlDocPtr pDoc = NewDoc("EnrichmentSupportInfo");
	char *sElement = Dup(env, sEnrichmentElementName), *sCountry = Dup(env, sCountryCode);
	xmlNewProp(xmlDocGetRootElement(pDoc), BAD_CAST "Element", BAD_CAST sElement);
	xmlNewProp(xmlDocGetRootElement(pDoc), BAD_CAST "Country", BAD_CAST sCountry);
	xmlNewProp(xmlDocGetRootElement(pDoc), BAD_CAST "Supported", BAD_CAST "false");
	free(sElement);
	free(sCountry);
	return DocStringFree(env, pDoc);
}

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVo_JGetParametersSettingXML(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	return DocStringFree(env, NewDoc("Parameters"));
}

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JDeInitialize(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	for (int i = 0; i < AO_POOL; i++)
		if (g_aAO[i].hHandle && Raise(env, &g_oStatus, ERR_UNRELEASED_AOS, "address object %lld is not released", (long long)g_aAO[i].hHandle))
			return;
	xmlFreeDoc(g_pConfig);
	g_pConfig = NULL;
}

JNIEXPORT jlong JNICALL Java_com_renmevo_RenmeVo_JGetAddressObject(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	for (int i = 0; i < AO_POOL; i++)
		if (!g_aAO[i].hHandle) {
			g_aAO[i].hHandle = g_hNextHandle++;
			ClearData(&g_aAO[i]);
			return g_aAO[i].hHandle;
		}
	Raise(env, &g_oStatus, ERR_NO_AO_AVAILABLE, "all %d address objects are in use", AO_POOL);
	return 0;
}

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JReleaseAddressObject(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	Reset(&g_oStatus);
	AO *pAO = Find(env, hAOHandle);
	if (pAO)
		Release(pAO);
}

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JReleaseAllAddressObjects(JNIEnv *env, jclass cClass)
{
	Reset(&g_oStatus);
	for (int i = 0; i < AO_POOL; i++)
		if (g_aAO[i].hHandle)
			Release(&g_aAO[i]);
}

JNIEXPORT void JNICALL Java_com_renmevo_RenmeVo_JProcess(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	Reset(&g_oStatus);
	AO *pAO = Find(env, hAOHandle);
	if (pAO) {
		xmlFreeDoc(pAO->pResult);
		pAO->pResult = Process(pAO->pInput);
	}
}

JNIEXPORT jint JNICALL Java_com_renmevo_RenmeVo_JGetLastError(JNIEnv *env, jclass cClass)
{
	return g_oStatus.lCode;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_RenmeVo_JGetExtendedErrorMsg(JNIEnv *env, jclass cClass)
{
	return (*env)->NewStringUTF(env, g_oStatus.sMsg);
}

/* ---- AddressObject ---- */

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetParametersXML(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sXML, jstring sRole)
{
	AO *pAO = Begin(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sXML, "sXML") || IsNull(env, &pAO->oStatus, sRole, "sRole"))
		return;
	xmlDocPtr pParams = Parse(env, sXML);
	if (!pParams && Raise(env, &pAO->oStatus, ERR_INVALID_XML, "the parameters XML is not well-formed"))
		return;
	xmlFreeDoc(pAO->pParams);
	pAO->pParams = pParams;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetParametersXML(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Begin(env, hAOHandle);
	if (!pAO)
		return NULL;
	return pAO->pParams ? DocString(env, pAO->pParams) : DocStringFree(env, NewDoc("Parameters"));
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetInputDataXML(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sXML)
{
	AO *pAO = BeginInput(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sXML, "sXML"))
		return;
	xmlDocPtr pInput = Parse(env, sXML);
	if (!pInput || !IsInput(pInput)) {
		xmlFreeDoc(pInput);
		Raise(env, &pAO->oStatus, ERR_INVALID_XML, "the input XML is not well-formed or not of the Input form");
		return;
	}
	xmlFreeDoc(pAO->pInput);
	pAO->pInput = pInput;
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetInputAddressElement(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sElementName, jint lSubElement, jstring sValue, jstring sRole)
{
	AO *pAO = BeginInput(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sElementName, "sElementName") || IsNull(env, &pAO->oStatus, sValue, "sValue")
		|| IsNull(env, &pAO->oStatus, sRole, "sRole"))
		return;
	if (lSubElement >= 0) {
		SetField(env, pAO, "AddressElement", sElementName, "Sub", lSubElement, sValue);
		return;
	}
	char *sAlias = Dup(env, sElementName);
	for (xmlNodePtr pNode = xmlFirstElementChild(xmlDocGetRootElement(pAO->pInput)), pNext; pNode; pNode = pNext) {
		pNext = xmlNextElementSibling(pNode);
		if (Matches(pNode, "AddressElement", sAlias, NULL, 0)) {
			xmlUnlinkNode(pNode);
			xmlFreeNode(pNode);
		}
	}
	free(sAlias);
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetInputAddressLine(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sAddLine, jint lNum, jstring sAddLineVal)
{
	AO *pAO = BeginInput(env, hAOHandle);
	if (pAO && !IsNull(env, &pAO->oStatus, sAddLine, "sAddLine") && !IsNull(env, &pAO->oStatus, sAddLineVal, "sAddLineVal"))
		SetField(env, pAO, "AddressLine", sAddLine, "Num", lNum, sAddLineVal);
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetInputAddressComplete(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sInput)
{
	AO *pAO = BeginInput(env, hAOHandle);
	if (pAO && !IsNull(env, &pAO->oStatus, sInput, "sInput"))
		SetField(env, pAO, "AddressComplete", NULL, NULL, 0, sInput);
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JSetInputAddressCode(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sIAC, jstring sIACList)
{
	AO *pAO = BeginInput(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sIAC, "sIAC") || IsNull(env, &pAO->oStatus, sIACList, "sIACList"))
		return;
	SetField(env, pAO, "CountryCode", NULL, NULL, 0, sIAC);
	SetField(env, pAO, "CountryList", NULL, NULL, 0, sIACList);
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetInputDataXML(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Begin(env, hAOHandle);
	return pAO ? DocString(env, pAO->pInput) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultXML(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Begin(env, hAOHandle);
	return pAO && Results(env, pAO) ? DocString(env, pAO->pResult) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultParameter(JNIEnv *env, jclass cClass, jlong hAOHandle, jstring sParameter)
{
	AO *pAO = Begin(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sParameter, "sParameter"))
		return NULL;
	xmlNodePtr pResults = Results(env, pAO);
	return pResults ? Attribute(env, pResults, sParameter) : NULL;
}

JNIEXPORT jint JNICALL Java_com_renmevo_AddressObject_JGetResultCount(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Begin(env, hAOHandle);
	xmlNodePtr pResults = pAO ? Results(env, pAO) : NULL;
	return pResults ? (jint)xmlChildElementCount(pResults) : 0;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultDataParameter(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sParameter)
{
	AO *pAO = Begin(env, hAOHandle);
	if (!pAO || IsNull(env, &pAO->oStatus, sParameter, "sParameter"))
		return NULL;
	xmlNodePtr pResult = Result(env, pAO, lResult);
	return pResult ? Attribute(env, pResult, sParameter) : NULL;
}

JNIEXPORT jint JNICALL Java_com_renmevo_AddressObject_JGetResultAddressElementItemCount(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sAddElement)
{
	return ItemCount(env, hAOHandle, lResult, sAddElement, "AddressElement");
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultAddressElement(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sAddElement, jint lItem, jstring sKey)
{
	return Item(env, hAOHandle, lResult, sAddElement, sKey, "AddressElement", lItem);
}

JNIEXPORT jint JNICALL Java_com_renmevo_AddressObject_JGetResultAddressLineCount(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sAddLine)
{
	return ItemCount(env, hAOHandle, lResult, sAddLine, "AddressLine");
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultAddressLine(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sAddLine, jint lLine)
{
	return Item(env, hAOHandle, lResult, sAddLine, sAddLine, "AddressLine", lLine);
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultAddressComplete(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult)
{
	AO *pAO = Begin(env, hAOHandle);
	xmlNodePtr pResult = pAO ? Result(env, pAO, lResult) : NULL;
	return pResult ? TextFree(env, Content(Child(pResult, "AddressComplete", NULL, NULL, 0))) : NULL;
}

/* The stand-in has no enrichment data: after the checks of result lResult, there is none */
static void NoEnrichment(JNIEnv *env, AO *pAO, jint lResult)
{
	if (Result(env, pAO, lResult))
		Raise(env, &pAO->oStatus, ERR_RESULT_NOT_AVAILABLE, "the engine stand-in has no enrichment data");
}

JNIEXPORT jboolean JNICALL Java_com_renmevo_AddressObject_JGetResultEnrichmentElementExists(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sElement)
{
	AO *pAO = Begin(env, hAOHandle);
	if (pAO && !IsNull(env, &pAO->oStatus, sElement, "sElement"))
		Result(env, pAO, lResult);
	return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultEnrichmentDataParameter(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sKey)
{
	AO *pAO = Begin(env, hAOHandle);
	if (pAO && !IsNull(env, &pAO->oStatus, sKey, "sKey"))
		NoEnrichment(env, pAO, lResult);
	return NULL;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetResultEnrichmentElement(JNIEnv *env, jclass cClass, jlong hAOHandle, jint lResult, jstring sElement, jstring sKey)
{
	AO *pAO = Begin(env, hAOHandle);
	if (pAO && !IsNull(env, &pAO->oStatus, sElement, "sElement") && !IsNull(env, &pAO->oStatus, sKey, "sKey"))
		NoEnrichment(env, pAO, lResult);
	return NULL;
}

JNIEXPORT void JNICALL Java_com_renmevo_AddressObject_JClearData(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Begin(env, hAOHandle);
	if (pAO)
		ClearData(pAO);
}

JNIEXPORT jint JNICALL Java_com_renmevo_AddressObject_JGetLastError(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Find(env, hAOHandle);
	return pAO ? pAO->oStatus.lCode : 0;
}

JNIEXPORT jstring JNICALL Java_com_renmevo_AddressObject_JGetExtendedErrorMsg(JNIEnv *env, jclass cClass, jlong hAOHandle)
{
	AO *pAO = Find(env, hAOHandle);
	return pAO ? (*env)->NewStringUTF(env, pAO->oStatus.sMsg) : NULL;
}
